/*
 * The activity attaches scrollListener to the list and gives onElementChanged to the adapter; both
 * share selectedPosition, which the callback writes and the listener reads on each scroll.
 */
package com.welvenor.android.adio.browse.filter

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.welvenor.android.adio.utils.ui.UiUtils

/**
 * Hides the keyboard when the selected form element scrolls out of view
 * or when an element change asks for it.
 */
internal class FilterScrollHelper(private val activity: Activity) {
    /**
     * Starts at 0, so until the adapter reports a change, scrolling item 0 out of view hides the
     * keyboard.
     */
    private var selectedPosition = 0

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView?, i: Int, i1: Int) {
            super.onScrolled(view, i, i1)
            view?.let {
                // Throws if the list's layout manager is not a LinearLayoutManager.
                val llm = view.layoutManager as LinearLayoutManager
                val first = llm.findFirstVisibleItemPosition()
                val last = llm.findLastVisibleItemPosition()
                // Example: with item 12 selected and items 3 to 9 visible, the keyboard is hidden;
                // with item 5 selected it is not.
                if (selectedPosition < first || selectedPosition > last) {
                    hideKeyboard()
                }
            }
        }
    }

    val onElementChanged = { position: Int, shouldHide: Boolean ->
        selectedPosition = position
        if (shouldHide) hideKeyboard()
    }

    private fun hideKeyboard() {
        UiUtils.hideKeyboard(activity)
    }
}
