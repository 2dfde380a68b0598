/*
 * Builds a LayoutResource tree for Jackson from a JSON form. The whole value is read as a tree and
 * layout.pages is walked. Each page's blocks become BlockResources holding a title and the names
 * of every cell nested under that block.
 */
package com.welvenor.android.adio.forms

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.fasterxml.jackson.databind.node.TextNode
import com.welvenor.android.adio.forms.FormResource.LayoutResource
import com.welvenor.android.adio.forms.FormResource.LayoutResource.BlockResource
import com.welvenor.android.adio.forms.FormResource.LayoutResource.ItemResource
import com.welvenor.android.adio.forms.FormResource.LayoutResource.PageResource

class FormDeserializer : StdDeserializer<LayoutResource>(LayoutResource::class.java) {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext) =
        parseLayout(p, ctxt)

    fun parseLayout(p: JsonParser, ctxt: DeserializationContext): LayoutResource {
        // The input must contain a layout object with a pages field. JsonNode.get returns null for
        // a missing field, so a missing layout fails at the second get.
        val pagesNode = (p.codec.readTree(p) as JsonNode).get("layout").get("pages")
        val pages = parsePages(pagesNode)
        return LayoutResource(pages)
    }

    private fun parsePages(node: JsonNode): List<PageResource> {
        return node.map { pageNode ->
            val blocksNode = pageNode["blocks"]
            val blocks = parseBlocks(blocksNode)
            PageResource(blocks)
        }
    }

    private fun parseBlocks(node: JsonNode): List<BlockResource> {
        return node.map { blockNode ->
            val titleNode = blockNode["title"]
            // A block with no title gets an empty string. A title that is not a JSON string fails
            // the cast.
            val title = if (titleNode != null) (titleNode as TextNode).asText() else ""
            val items = parseCells(blockNode)
            BlockResource(title, items)
        }
    }

    /**
     * Each flatMap iterates a node's array elements, so the cells keep document order. For
     * example, two groups, each with one row, one column and three cells, give six items.
     */
    private fun parseCells(node: JsonNode): List<ItemResource> {
        // Cells are nested as groups -> rows -> columns -> cells
        val cells = node["groups"]
            .flatMap { it["rows"] }
            .flatMap { it["columns"] }
            .flatMap { it["cells"] }
        return cells.map {
            // Every cell needs a string "name". A missing or non-text name fails the cast.
            val name = (it["name"] as TextNode).asText() as String
            ItemResource(name)
        }
    }
}
