/*
 * Gson-bound attributes of a category resource. SerializedName maps the JSON keys "leaf" and
 * "supported" to the is-prefixed properties, and the other keys to fields of the same name.
 */
package com.welvenor.android.adio.adprocessing.categories

import com.google.gson.annotations.SerializedName

data class CategoryResource(
  @field:SerializedName("title") var title: String,
  @field:SerializedName("leaf") var isLeaf: Boolean,
  @field:SerializedName("supported") var isSupported: Boolean,
  @field:SerializedName("callToAction") var callToAction: String?,
  @field:SerializedName("actionUrl") var actionUrl: String?,
  @field:SerializedName("isPhotoRecognitionEnabled") var isPhotoRecognitionEnabled: Boolean
)
