/*
 * Records that an ad was viewed from the ad-processing success screen, tagged with the given
 * categoryId, and sends it to both trackers. It mirrors ActionTracking except that it uses the
 * view-ad key and the body position. Both trackers receive the page id, key, screen name, position
 * and categoryId in the same order.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class CategoryTracking(private val categoryId: String) : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackScreenWithStrings(
            AD_PROCESSING_ID,
            VIEW_AD_KEY,
            SUCCESS_VALUE,
            BODY_VALUE,
            categoryId
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        // The page id goes to the builder as a string, and categoryId fills the third chapter.
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(VIEW_AD_KEY, AD_PROCESSING_ID.toString())
                .setChapter1(SUCCESS_VALUE)
                .setChapter2(BODY_VALUE)
                .setChapter3(categoryId)
                .build()
        )
    }

    companion object {

        private val AD_PROCESSING_ID = PageId.AD_PROCESSING.value
        private val VIEW_AD_KEY = AdAction.VIEW_AD.value
        private val SUCCESS_VALUE = ScreenName.SUCCESS.value
        private val BODY_VALUE = Position.BODY.value
    }
}
