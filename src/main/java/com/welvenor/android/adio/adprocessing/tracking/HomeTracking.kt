/*
 * Reports the home action taken from the bottom of the success screen to both trackers, tagged
 * with the category id. sendToXiti goes through trackScreenWithStrings and sendToGemius through
 * sendAction, each with the same four fixed labels plus the id.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

/**
 * categoryId is the only per-instance value; every other label is fixed in the companion object.
 */
internal class HomeTracking(private val categoryId: String) : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackScreenWithStrings(
            screenCategory,
            homeAction,
            successPlace,
            bottomPlace,
            categoryId
        )

    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(homeAction, screenCategory.toString())
                .setChapter1(successPlace)
                .setChapter2(bottomPlace)
                .setChapter3(categoryId).build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val homeAction = AdAction.HOME.value
        // Same ScreenName.SUCCESS value that SuccessTracking sends as its action.
        private val successPlace = ScreenName.SUCCESS.value
        private val bottomPlace = Position.BOTTOM.value
    }
}
