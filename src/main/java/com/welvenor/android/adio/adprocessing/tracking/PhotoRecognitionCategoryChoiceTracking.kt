/*
 * Records a press of the next button, labelled as a photo-recognition category choice, in ad
 * processing. It has no per-instance data, so every instance sends identical values. The Xiti
 * event gets the next action, the label and the bottom position with a null final value. Gemius
 * gets the same label and position as its two chapters.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class PhotoRecognitionCategoryChoiceTracking : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithStrings(
            AD_PROCESSING_ID,
            NEXT_VALUE,
            PHOTO_RECOGNITION_KEY,
            BOTTOM_VALUE,
            null
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(NEXT_VALUE, AD_PROCESSING_ID.toString())
                .setChapter1(PHOTO_RECOGNITION_KEY)
                .setChapter2(BOTTOM_VALUE)
                .build()
        )
    }

    companion object {

        private val AD_PROCESSING_ID = PageId.AD_PROCESSING.value
        private val PHOTO_RECOGNITION_KEY = "PhotoRecognitionCategoryChoice"
        private val BOTTOM_VALUE = Position.BOTTOM.value
        private val NEXT_VALUE = ButtonAction.NEXT.value
    }
}
