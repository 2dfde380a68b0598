/*
 * Maps JSON category resources, taken as a single item or as a list, into Category models. It
 * reads the resource id and the fields in its attributes. The resource has no listable field, so
 * every Category built here has isListable set to false.
 */
@file:JvmName("CategoryMapper")

package com.welvenor.android.adio.adprocessing.categories

import com.welvenor.android.adio.service.JsonResource

fun List<JsonResource<CategoryResource>>.toCategories(): List<Category> = map { it.toCategory() }

fun JsonResource<CategoryResource>.toCategory(): Category {
  val id = this.id
  val title = attributes.title
  val isLeaf = attributes.isLeaf
  val isSupported = attributes.isSupported
  val callToAction = attributes.callToAction
  val actionUrl = attributes.actionUrl
  val isPhotoRecognitionEnabled = attributes.isPhotoRecognitionEnabled

  return Category(
    id = id,
    title = title,
    isLeaf = isLeaf,
    isSupported = isSupported,
    isListable = false,
    callToAction = callToAction,
    actionUrl = actionUrl,
    isPhotoRecognitionEnabled = isPhotoRecognitionEnabled
  )
}
