/*
 * Immutable category model used by the app, built from the JSON category resource.
 */
package com.welvenor.android.adio.adprocessing.categories

data class Category(
  val id: String,
  val title: String,
  val isLeaf: Boolean,
  val isSupported: Boolean,
  val isListable: Boolean,
  val callToAction: String?,
  val actionUrl: String?,
  val isPhotoRecognitionEnabled: Boolean
)
