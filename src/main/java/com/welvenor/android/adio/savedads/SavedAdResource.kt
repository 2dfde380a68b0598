/*
 * Models the JSON:API "saved-ad" resource read by the jasminb jsonapi library. It carries a note
 * attribute, an optional meta block and two relationships, ad and listView. The mapper reads only
 * listView, so mapping fails unless the payload includes it.
 */
package com.welvenor.android.adio.savedads

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.browse.adresults.AdResponse
import com.welvenor.android.adio.common.Resource

/**
 * This type name must match the resource type in the payload, or the library will not bind the
 * JSON to this class.
 */
@Type(value = "saved-ad")
class SavedAdResource : Resource() {

    /**
     * Reading note before deserialization sets it throws UninitializedPropertyAccessException.
     */
    @JsonProperty("note")
    lateinit var note: String

    // Qualified because the nested Meta class shadows the annotation inside this class
    @com.github.jasminb.jsonapi.annotations.Meta
    private var meta: Meta? = null

    @Relationship(value = "ad")
    private var ad: Ad? = null

    fun setMeta(meta: Meta?) {
        this.meta = meta
    }

    fun setAdRelation(ad: Ad?) {
        this.ad = ad
    }

    fun getAd(): Ad? {
        return this.ad
    }

    fun setListView(listView: AdResponse?) {
        this.listView = listView
    }

    fun getListView(): AdResponse? {
        return this.listView
    }

    @Relationship(value = "listView")
    private var listView: AdResponse? = null

    /**
     * This only overrides toString. The data-class equals and hashCode still compare title and
     * subtitle.
     */
    data class Meta(
        @JsonProperty("title")
        var title: String? = null,

        @JsonProperty("subtitle")
        var subtitle: String? = null
    ) {
        override fun toString(): String {
            return "SavedAdResourceMeta(title=$title, subtitle=$subtitle)"
        }
    }
}
