/*
 * Converts the JSON:API selection resource into the domain SelectionTracking; the private
 * constructor leaves map as the only entry point.
 */
package com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking

import com.welvenor.android.adio.adprocessing.photorecognition.toAdCategories
import com.welvenor.android.adio.adprocessing.photorecognition.toAdCategory

class SelectionTrackingResourceMapper private constructor() {

    companion object {
        fun map(selectionTrackingResource: SelectionTrackingResource): SelectionTracking {
            return with(selectionTrackingResource) {
                // Absent relationships become null, and missing meta defaults
                // showPhotoRecognitionReview to false. For example, a response without meta yields
                // false.
                SelectionTracking(
                    id = id,
                    suggestedCategories = suggestedCategories?.toAdCategories(),
                    chosenCategory = chosenCategory?.toAdCategory(),
                    adId = ad?.id,
                    showPhotoRecognitionReview = meta?.showPhotoRecognitionReview ?: false
                )
            }
        }
    }
}
