/*
 * Holds the photo, subtitle text and category choices that the recognition screen renders
 * together.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.adprocessing.images.Image

data class PhotoRecognitionPresentable(val photo: Image,
                                       val screenText: String,
                                       val categories: List<AdCategoryPresentable>)
