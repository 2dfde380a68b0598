/*
 * Works out how many images an image gallery form field may hold. It scans the form elements for
 * "ImageGallery" entries and returns the max of the first "Count" constraint it meets, or 10 when
 * there is none.
 */
package com.welvenor.android.adio.adprocessing.images.editing

import com.welvenor.android.adio.forms.field.TitleOnlyField
import com.welvenor.android.adio.forms.filter.FallbackElement
import com.welvenor.android.adio.forms.filter.FormElement
import com.welvenor.android.adio.forms.validation.CountConstraint

/**
 * The private constructor blocks instances, so callers use only the companion.
 */
class ImageGalleryLimits private constructor() {

  companion object {

    const val DEFAULT_IMAGE_GALLERY_COUNT_LIMIT = 10

    // Returns the count limit of the first image gallery element that has a count constraint.
    @JvmStatic
    fun getImageGalleryCountLimit(formElementResourceList: List<FallbackElement<out FormElement>>): Int {
      val imageGalleries = formElementResourceList.filter { it.type == "ImageGallery" }
      // Every ImageGallery element's attributes must be a TitleOnlyField, or this cast throws.
      val imageGalleryFields = imageGalleries.map { it.attributes as TitleOnlyField }
      for (imageGalleryField in imageGalleryFields) {
        val constraints = imageGalleryField.constraints
        if (constraints != null && constraints.containsKey("Count")) {
          val countConstraint = constraints["Count"] as CountConstraint
          return countConstraint.max
        }
      }
      // Reached when there is no ImageGallery element or none has a Count constraint.
      return DEFAULT_IMAGE_GALLERY_COUNT_LIMIT
    }
  }
}
