package com.welvenor.android.adio.forms.builder

import com.welvenor.android.adio.forms.structure.layout.FormLayout
import com.welvenor.android.adio.forms.structure.layout.Section
import com.welvenor.android.adio.forms.structure.layout.Group
import com.welvenor.android.adio.forms.structure.layout.Row
import com.welvenor.android.adio.forms.structure.layout.Column
import com.welvenor.android.adio.forms.structure.layout.Cell
import com.welvenor.android.adio.forms.model.Form
import com.welvenor.android.adio.forms.element.FallbackFormElement
import com.welvenor.android.adio.forms.element.FormField

class FormBuilder(private val formElementResourceMapper: FormElementConverter) {
    fun build(formStructure: FormStructure, formLayout: FormLayout): Form {
        val pages = collectPages(formStructure, formLayout)

        return Form(
            pages = pages,
            autoBehaviourItems = formStructure.autoBehaviourElements
        )
    }

    private fun collectPages(
        formStructure: FormStructure,
        formLayout: FormLayout
    ): List<Form.Page> {
        // One page per layout page, in layout order. A page is kept even when none of its items
        // resolve.
        return formLayout.layout.pages.map { page ->
            Form.Page(
                blocks = collectBlocks(page.blocks, formStructure)
            )
        }
    }

    /*
       Each cell item is looked up among the structure elements by its key.
       Items without a matching element and fallback elements are left out.
    */
    private fun collectBlocks(
        sections: List<Section>,
        formStructure: FormStructure
    ): List<Form.Block> {
        return sections.map { section ->
            val elements =
                section
                    .groups
                    .flatMap(Group::getRows)
                    .flatMap(Row::getColumns)
                    .flatMap(Column::getCells)
                    .flatMap(Cell::getItems)

            // Only the first structure element with a matching id is used. An element
            // referenced by several items appears once per reference, in layout order.
            val convertFields = elements.mapNotNull { item ->
                formStructure.elements.find { it.id == item.name }
            }

            val cFields: List<FormField<*>> = convertFields
                .map { formElementResourceMapper.convert(it) }
                .filter { it !is FallbackFormElement }

            // A section whose items all drop out still yields a block, with an empty element list.
            Form.Block(section.title, cFields)
        }
    }
}
