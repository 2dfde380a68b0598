/*
 * Flattens filter pages into one list of form element widgets and records each widget under its
 * element key. Main pages are added first, then additional pages, and the returned index marks
 * where the additional items begin.
 */
package com.welvenor.android.adio.browse.filter

import android.content.Context
import com.welvenor.android.adio.forms.model.Form
import com.welvenor.android.adio.forms.view.elements.FormElement
import com.welvenor.android.adio.forms.view.elements.LabelElement
import com.welvenor.android.adio.forms.view.widgets.FormElementWidgetFactory
import com.welvenor.android.adio.utils.StringUtils

internal class FormItemsBuilder(private val context: Context) {
    private val formElementViewFactory = FormElementWidgetFactory(context)

    fun buildItems(
            filtersPresentable: FiltersPresentable,
            pageItems: MutableList<FormElement>,
            formElementsIdsFormPageItemMap: MutableMap<String,
                    FormElement>) : Int {
        val mainPages = filtersPresentable.mainPages
        mainPages.forEach { addPageItems(it, pageItems, formElementsIdsFormPageItemMap) }
        // Example: a main page with a titled block of two elements and an untitled block of one
        // gives four items, so the additional items start at index 4.
        val firstSideBlockPosition = pageItems.size
        val additionalPages = filtersPresentable.additionalPages
        additionalPages.forEach { addPageItems(it, pageItems, formElementsIdsFormPageItemMap) }
        return firstSideBlockPosition
    }

    private fun addPageItems(page: Form.Page, list: MutableList<FormElement>, map: MutableMap<String, FormElement>) {
        page.blocks.forEach {
            // Blank titles get no label row, so they add nothing to the positions.
            if (!StringUtils.isBlank(it.title)) {
                list.add(LabelElement(context, it.title))
            }
            it.elements.forEach { formElement ->
                val formPageItem = formElementViewFactory.createView(formElement)
                list.add(formPageItem)
                // Only widgets go into the map, and a repeated key overwrites the earlier entry.
                map.put(formElement.key, formPageItem)
            }
        }
    }
}
