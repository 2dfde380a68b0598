/*
 * Maps a JSON:API resource of type category. Every attribute is nullable because any of them may
 * be missing from the payload.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type

import com.welvenor.android.adio.common.Resource

@Type("category")
data class AdCategoryResource constructor(
    @param:JsonProperty("title")
    val title: String?,
    @param:JsonProperty("leaf")
    val isLeaf: Boolean?,
    @param:JsonProperty("isSupported")
    val isSupported: Boolean?
) : Resource() {
    /**
     * Filled from the resource's meta object. In Kotlin only this class can assign it.
     */
    @Meta
    var meta: AdCategoryResourceMeta? = null
        private set
}
