/*
 * Domain view of a stored category selection; nullable fields are null when the response omits the
 * matching relationship.
 */
package com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking

import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory

data class SelectionTracking(
    val id: String,
    val suggestedCategories: List<AdCategory>?,
    val chosenCategory: AdCategory?,
    val adId: String?,
    val showPhotoRecognitionReview: Boolean
)
