/*
 * Holds a built form as pages of titled blocks of fields; each page also offers its fields
 * flattened in block order.
 */
package com.welvenor.android.adio.forms.model

import com.welvenor.android.adio.forms.ElementRule
import com.welvenor.android.adio.forms.element.FormField

data class Form(val pages: List<Page>, private val autoBehaviourItems: List<ElementRule>?) {

    data class Page(val blocks: List<Block>) {
        /**
         * Computed once when the page is constructed.
         */
        val allFormElements: List<FormField<out FormField.FieldValue>> = blocks.flatMap(Block::elements)
    }

    data class Block(val title: String, val elements: List<FormField<out FormField.FieldValue>>)
}
