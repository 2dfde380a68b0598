/*
 * Scrolls the list to the widget for a given element key and does nothing when the key is null.
 */
package com.welvenor.android.adio.browse.filter

import android.support.v7.widget.RecyclerView
import com.welvenor.android.adio.forms.view.FormElementsExpandableAdapter
import com.welvenor.android.adio.forms.view.elements.FormElement

internal class InitialFormElementScroller(
    private val adapter: FormElementsExpandableAdapter,
    private val formElementsIdsFormPageItemMap: HashMap<String,
        FormElement>,
    private val layoutManager: RecyclerView.LayoutManager) {

    fun scrollToFormElement(formElementId: String?) {
        formElementId?.let {
            // Expands the adapter before asking for the position, so the lookup is made in the
            // expanded list.
            adapter.setExpanded(true)
            val position = adapter.positionOf(formElementsIdsFormPageItemMap[it])
            layoutManager.scrollToPosition(position)
        }
    }
}
