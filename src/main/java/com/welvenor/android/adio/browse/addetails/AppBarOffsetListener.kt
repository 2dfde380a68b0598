/*
 * Turns AppBarLayout offset changes into a collapse progress from 0 to 1 and a three-state status.
 * Progress is reported on every offset change, and the state only when it differs from the
 * previous one.
 */
package com.welvenor.android.adio.browse.addetails

import android.support.design.widget.AppBarLayout

internal abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        offset: Int
    ) {
        val travelDistance = appBarLayout.totalScrollRange
        // Example: with totalScrollRange 200, offset -50 gives 0.25 (IDLE) and offset -200 gives
        // 1.0 (COLLAPSED). A zero range gives NaN, which matches neither bound and falls to IDLE.
        val progress = Math.abs(offset).toFloat() / travelDistance
        onScrollProgress(progress)

        newState = when {
            progress <= 0f -> AppBarState.EXPANDED
            progress >= 1f -> AppBarState.COLLAPSED
            else -> AppBarState.IDLE
        }

        if (currentState != newState) {
            onStateChanged(newState)
        }

        currentState = newState
    }

    abstract fun onScrollProgress(progress: Float)

    abstract fun onStateChanged(state: AppBarState)

    /**
     * Starts as EXPANDED, so a layout that begins fully expanded fires no state callback until it
     * moves.
     */
    private var currentState: AppBarState = AppBarState.EXPANDED
    private var newState: AppBarState = AppBarState.EXPANDED

    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
