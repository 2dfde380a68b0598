/*
 * Jackson binds the response meta key showPhotoRecognitionReview to this flag.
 */
package com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking

import com.fasterxml.jackson.annotation.JsonProperty

data class SelectionTrackingResourceMeta(
    @JsonProperty("showPhotoRecognitionReview")
    val showPhotoRecognitionReview: Boolean
)
