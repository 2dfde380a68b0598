/*
 * Holds the screen names sent as tracking keys in the ad-processing flow, and maps each
 * AdProcessStep to the screen reported for it.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.adprocessing.AdProcessStep
import kotlin.jvm.JvmStatic

enum class ScreenName(val value: String) {
    HOME("ADHome"),
    CATEGORY_SELECT_PRIMARY("AdChooseCategory"),
    IMAGE_UPLOAD("AdMediaSubmission"),
    IMAGE_UPLOAD_PHOTOREC("AdPhotoRecognitionMediaSubmission"),
    PHOTO_RECOGNITION("AdPhotoRecognitionCategoryConfirmation"),
    CATEGORY_SELECT_SECONDARY("AdFallbackChooseCategory"),
    FORM("AdDetails"),
    SUCCESS("AdSuccess"),
    UNSUPPORTED("Unsupported");

    companion object {

        @JvmStatic
        fun from(step: AdProcessStep): ScreenName {
            // The when is used as a value, so it must cover every AdProcessStep, and a new step
            // stops compilation until it is mapped here. HOME, SUCCESS and UNSUPPORTED are never
            // returned by this mapping.
            return when (step) {
                AdProcessStep.CATEGORY_SELECT_PRIMARY ->
                    CATEGORY_SELECT_PRIMARY
                AdProcessStep.IMAGE_UPLOAD ->
                    IMAGE_UPLOAD
                AdProcessStep.IMAGE_UPLOAD_PHOTO_RECOGNITION -> IMAGE_UPLOAD_PHOTOREC
                AdProcessStep.PHOTO_RECOGNITION ->
                    PHOTO_RECOGNITION
                AdProcessStep.CATEGORY_SELECT_SECONDARY ->
                    CATEGORY_SELECT_SECONDARY
                AdProcessStep.FORM ->
                    FORM
            }
        }
    }
}
