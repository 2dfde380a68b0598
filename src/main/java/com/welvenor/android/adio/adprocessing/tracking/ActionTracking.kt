/*
 * Records one action on the ad-processing success screen, identified by actionId, and sends it to
 * two trackers. Both send methods take the same page id, action key, success screen name and
 * bottom position from the companion, with actionId as the last and most specific value. The Xiti
 * call passes these as positional strings. The Gemius call puts them into a key, a page string and
 * three chapters.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class ActionTracking(private val actionId: String) : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackScreenWithStrings(
            AD_PROCESSING_ID,
            ACTION_KEY,
            SUCCESS_VALUE,
            BOTTOM_VALUE,
            actionId
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        // The builder takes the page id as text, so the numeric PageId value is converted with
        // toString here.
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(ACTION_KEY, AD_PROCESSING_ID.toString())
                .setChapter1(SUCCESS_VALUE)
                .setChapter2(BOTTOM_VALUE)
                .setChapter3(actionId)
                .build()
        )
    }

    companion object {

        private val AD_PROCESSING_ID = PageId.AD_PROCESSING.value
        private val ACTION_KEY = AdAction.ACTION.value
        private val SUCCESS_VALUE = ScreenName.SUCCESS.value
        private val BOTTOM_VALUE = Position.BOTTOM.value
    }
}
