/*
 * Blends one colour toward another by fraction, using the platform's ArgbEvaluator.
 */
package com.welvenor.android.adio.utils.ui

import android.animation.ArgbEvaluator

/**
 * A colour change from startColor (fraction 0) to endColor (fraction 1), blended per ARGB channel.
 */
class ColorTransition(private val startColor: Int, private val endColor: Int) {

    private val evaluator = ArgbEvaluator()

    /**
     * evaluate returns Object, so the result is cast back to Int.
     */
    fun colorAt(fraction: Float): Int = evaluator.evaluate(fraction, startColor, endColor) as Int
}
