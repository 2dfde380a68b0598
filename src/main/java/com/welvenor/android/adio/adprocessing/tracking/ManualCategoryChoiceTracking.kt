/*
 * Records a press of the next button, labelled as a manual category choice, in ad processing.
 * Unlike the screen-style events, the Xiti side goes through trackEventWithStrings, with the next
 * action first and the manual-choice label second. The Gemius side uses only two chapters.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class ManualCategoryChoiceTracking : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        // The last argument is null because this event has no constructor data, such as a category
        // or action id, to pass.
        xitiTracker.trackEventWithStrings(
            AD_PROCESSING_ID,
            NEXT_VALUE,
            MANUAL_CHOICE_KEY,
            BOTTOM_VALUE,
            null
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(NEXT_VALUE, AD_PROCESSING_ID.toString())
                .setChapter1(MANUAL_CHOICE_KEY)
                .setChapter2(BOTTOM_VALUE)
                .build()
        )
    }

    companion object {

        private val AD_PROCESSING_ID = PageId.AD_PROCESSING.value
        private val MANUAL_CHOICE_KEY = "ManualCategoryChoice"
        private val BOTTOM_VALUE = Position.BOTTOM.value
        private val NEXT_VALUE = ButtonAction.NEXT.value
    }
}
