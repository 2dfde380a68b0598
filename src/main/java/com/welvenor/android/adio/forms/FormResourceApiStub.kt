/*
 * Serves a fixed in-memory form instead of a network call: getForm ignores formId and returns an
 * already-completed Single wrapping a newly built FormResource. That resource has one page holding
 * one untitled block of three items. The item names equal the ids of three Checkbox structure
 * elements, each carrying text attributes and a Text fallback type.
 */
package com.welvenor.android.adio.forms

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.welvenor.android.adio.forms.builder.ElementFactory
import com.welvenor.android.adio.forms.filter.FallbackElement
import com.welvenor.android.adio.forms.filter.FormElement
import io.reactivex.Single

class FormResourceApiStub : FormResourceApi {
    override fun getForm(formId: String): Single<JSONAPIDocument<FormResource>> =
        Single.just(JSONAPIDocument(createFormResource()))

    private fun createFormResource(): FormResource {
        // These item names must match the structure element ids below, or the mapper drops the
        // items.
        val formItems = listOf("First", "Second", "Third")
            .map { FormResource.LayoutResource.ItemResource(it) }

        // The empty title passes straight through the mapper, so the resulting Form.Block is
        // untitled.
        val defaultBlock = FormResource.LayoutResource.BlockResource("", formItems)
        val defaultPage =
            FormResource.LayoutResource.PageResource(listOf(defaultBlock))

        val layoutResource = FormResource.LayoutResource(listOf(defaultPage)).apply {
            id = "layout"
        }

        val formStructures = listOf("First", "Second", "Third")
            .map {
                FallbackElement<FormElement>().apply {
                    // The literal suffix has two spaces, so the id First yields the text "First
                    // Checkbox".
                    attributes = ElementFactory.createTextElement("$it  Checkbox")
                    id = it
                    type = "Checkbox"
                    // A fallback type of Text accompanies the Checkbox type on every element,
                    // giving the converter an alternative kind for each.
                    fallbackType = "Text"
                }
            }

        val structureResource = FormResource.StructureResource(
            formStructures
        )
            .apply {
                id = "structure"
            }

        val autoBehavioursResource = FormResource.AutoBehavioursResource().apply {
            id = "autoBehaviour"
        }

        return FormResource(
            layout = layoutResource,
            structure = structureResource,
            autoBehaviours = autoBehavioursResource
        ).apply {
            id = "form"
        }
    }
}
