/*
 * Adapts a (position, expanded) callback function to the adapter's state-change listener
 * interface.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.forms.view.FormElementsAdapter

internal class ElementChangeListener(private val callback: (Int, Boolean) -> Unit) : FormElementsAdapter.OnStateChangeListener {
    override fun onStateChanged(position: Int, expanded: Boolean) = callback(position, expanded)
}
