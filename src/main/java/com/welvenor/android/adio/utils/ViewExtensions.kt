/*
 * Provides visibility and centering helpers. hide keeps the view's layout space, and the center
 * helpers measure from the laid-out left, right, top and bottom bounds.
 */
package com.welvenor.android.adio.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.setCenterX(centerX: Float) {
    x = centerX - (right - left) / 2
}

fun View.getCenterY(): Float {
    return ((bottom - top).toFloat() / 2) + top
}

fun View.setCenterY(centerY: Float) {
    y = centerY - (bottom - top) / 2
}
