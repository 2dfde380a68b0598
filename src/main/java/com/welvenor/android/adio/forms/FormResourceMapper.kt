package com.welvenor.android.adio.forms

import com.welvenor.android.adio.forms.builder.FormElementConverter
import com.welvenor.android.adio.forms.element.FallbackFormElement
import com.welvenor.android.adio.forms.filter.FallbackElement
import com.welvenor.android.adio.forms.filter.FormElement
import com.welvenor.android.adio.forms.model.Form

class FormResourceMapper(
    private val formElementResourceMapper: FormElementConverter
) {
    // Converts a form resource into a Form built from its layout pages and structure elements
    fun mapToForm(resource: FormResource): Form {
        val layout = resource.layout
        val structure = resource.structure

        // Both relationships are required. A missing one throws IllegalArgumentException, which
        // surfaces as the Single's error in FormRepositoryImpl.
        if (layout == null || structure == null) {
            throw IllegalArgumentException("$resource has no layout or structure!")
        }

        // Page order follows the layout.
        return Form(mapPages(layout, structure), null)
    }

    private fun mapPages(
        layout: FormResource.LayoutResource,
        structure: FormResource.StructureResource
    ): List<Form.Page> = layout.pages.map {
        Form.Page(mapBlocks(it.blocks, structure.elements))
    }

    // Looks up each layout item's structure element by id and drops fallback elements
    private fun mapBlocks(
        blocks: List<FormResource.LayoutResource.BlockResource>,
        elements: List<FallbackElement<out FormElement>>
    ): List<Form.Block> = blocks.map { block ->
        val blockElements = block.items.mapNotNull { item ->
            elements.find {
                // The first element with a matching id wins. An item with no matching element is
                // dropped without an error. Element order follows the block's items, not the
                // structure list.
                item.name == it.id
            }
        }.map { fieldResource ->
            formElementResourceMapper.convert(fieldResource)
        }.filter { element ->
            element !is FallbackFormElement
        }

        // After the fallback filter a block can be empty. It is still kept.
        Form.Block(
            title = block.title,
            elements = blockElements
        )
    }
}
