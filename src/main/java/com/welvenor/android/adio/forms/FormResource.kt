/*
 * Models a JSON:API form as a resource of type form with three relationships: a layout of pages,
 * blocks and named items, a structure of elements, and an auto-behaviours resource. The @Type and
 * @Relationship annotations let the jsonapi-converter library resolve each relationship into the
 * nested resource classes. The mapper later joins the two halves by matching each layout item name
 * to a structure element id. The layout tree classes define value equality, hashing and readable
 * strings so whole trees can be compared.
 */
package com.welvenor.android.adio.forms

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.common.Resource
import com.welvenor.android.adio.forms.filter.FallbackElement
import com.welvenor.android.adio.forms.filter.FormElement

/**
 * Every relationship defaults to null, so the object can be built without any of them; mapToForm
 * then rejects a missing layout or structure with IllegalArgumentException.
 */
@Type("form")
class FormResource(
    @Relationship(value = "layout")
    val layout: LayoutResource? = null,
    @Relationship(value = "structure")
    val structure: StructureResource? = null,
    @Relationship(value = "autoBehaviours")
    private val autoBehaviours: AutoBehavioursResource? = null
) : Resource() {
    /**
     * Equality compares the page lists in order, so two layouts holding the same pages in a
     * different order are unequal.
     */
    @Type("layout")
    class LayoutResource(val pages: List<PageResource>) : Resource() {

        class PageResource(val blocks: List<BlockResource>) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PageResource) return false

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
         * The title may be empty, as in the stub's default block, and mapBlocks copies it
         * unchanged into Form.Block.
         */
        class BlockResource(
            val title: String,
            val items: List<ItemResource>
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BlockResource) return false

                if (title != other.title) return false
                if (items != other.items) return false

                return true
            }

            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + items.hashCode()
                return result
            }

            override fun toString(): String {
                return "Block(title=$title, items=$items)"
            }
        }

        /**
         * name is the key that mapBlocks compares with a structure element's id to find the
         * element for this item.
         */
        class ItemResource(val name: String) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ItemResource) return false

                if (name != other.name) return false

                return true
            }

            override fun hashCode(): Int {
                return name.hashCode()
            }

            override fun toString(): String {
                return "Item(name=$name)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LayoutResource) return false

            if (pages != other.pages) return false

            return true
        }

        override fun hashCode(): Int {
            return pages.hashCode()
        }

        override fun toString(): String {
            return "LayoutResource(pages=$pages)"
        }
    }

    /**
     * Elements are read from the elements property, each a FallbackElement wrapping some
     * FormElement subtype; mapBlocks drops any that the converter turns into a
     * FallbackFormElement.
     */
    @Type("structure")
    class StructureResource(
        @JsonProperty("elements") val elements: List<FallbackElement<out FormElement>>
    ) : Resource()

    /**
     * Declares no fields of its own; it only adds the autoBehaviour type to what Resource carries,
     * such as the id the stub sets.
     */
    @Type("autoBehaviour")
    class AutoBehavioursResource : Resource()

    /**
     * StructureResource and AutoBehavioursResource define no equals in this file, so comparing
     * them uses the equals they inherit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormResource) return false

        if (layout != other.layout) return false
        if (structure != other.structure) return false
        if (autoBehaviours != other.autoBehaviours) return false

        return true
    }

    override fun hashCode(): Int {
        // A null relationship counts as 0 and each step multiplies by 31; with layout hash h and
        // the other two null the result is (h*31+0)*31+0 = 961h.
        var result = layout?.hashCode() ?: 0
        result = 31 * result + (structure?.hashCode() ?: 0)
        result = 31 * result + (autoBehaviours?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormResource(layoutResource=$layout, structureResource=$structure, autoBehavioursResource=$autoBehaviours)"
    }
}
