/*
 * Gson model of the products response meta block. Every field is nullable and defaults to null, so
 * absent JSON keys leave it unset, and the key isOptionalForAdSubmission fills optional.
 */
package com.welvenor.android.adio.adprocessing.products

import com.google.gson.annotations.SerializedName

data class ProductsMeta(
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("features") var features: List<Category>? = null,
    @SerializedName("testimonials") var testimonials: List<String>? = null,
    @SerializedName("isOptionalForAdSubmission") var optional: Boolean? = null
)
