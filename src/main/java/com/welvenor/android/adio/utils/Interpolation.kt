/*
 * A single top-level Kotlin function for linear remapping of a float between ranges.
 */
package com.welvenor.android.adio.utils

/**
 * Maps value linearly from the range inMin..inMax onto outMin..outMax; for example 0.8 in
 * 0.6..1 gives 0.5 in 0..1.
 */
fun interpolate(value: Float, inMin: Float, inMax: Float, outMin: Float, outMax: Float): Float {
    // Values outside inMin..inMax are not clamped, so they map outside the output range. When
    // inMin equals inMax, float division gives Infinity or NaN rather than throwing.
    return outMin + (value - inMin) / (inMax - inMin) * (outMax - outMin)
}
