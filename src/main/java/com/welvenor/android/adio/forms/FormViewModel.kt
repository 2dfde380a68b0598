/*
 * Holds a form as pages of blocks of form fields for display, with value equality at every level.
 * Two view models compare equal only when every page, block title and field list matches in order.
 * All properties are private, so outside this class their contents show only through equals,
 * hashCode and toString.
 */
package com.welvenor.android.adio.forms

import com.welvenor.android.adio.forms.element.FormField

class FormViewModel(
    private val pages: List<PageViewModel>
) {

    class PageViewModel(private val blocks: List<BlockViewModel>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageViewModel) return false

            if (blocks != other.blocks) return false

            return true
        }

        override fun hashCode(): Int {
            return blocks.hashCode()
        }

        override fun toString(): String {
            return "Page(blocks=$blocks)"
        }
    }

    /**
     * Elements hold fields of any FieldValue subtype, so one block can mix different kinds of
     * field.
     */
    class BlockViewModel(
        private val title: String,
        private val elements: List<FormField<out FormField.FieldValue>>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlockViewModel) return false

            if (title != other.title) return false
            if (elements != other.elements) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashing combines the title and then the elements with a factor of 31; for example,
            // title hash 2 and elements hash 5 give 31*2+5 = 67.
            var result = title.hashCode()
            result = 31 * result + elements.hashCode()
            return result
        }

        override fun toString(): String {
            return "Block(title=$title, elements=$elements)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormViewModel) return false

        if (pages != other.pages) return false

        return true
    }

    override fun hashCode(): Int {
        return pages.hashCode()
    }

    override fun toString(): String {
        return "FormViewModel(pages=$pages)"
    }
}
