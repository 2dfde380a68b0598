/*
 * Reports the success screen to both trackers with the map built from AdTrackingData instead of
 * fixed chapter labels. sendToXiti uses trackScreenWithParams and sendToGemius uses sendPageView,
 * so this event goes out as a screen or page view rather than as an action.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent

internal class SuccessTracking(private val trackingData: AdTrackingData) : TrackingEvent {

    /**
     * toTrackingMap is called separately here and in sendToGemius, so it runs once per
     * tracker.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackScreenWithParams(screenCategory, successAction, trackingData.toTrackingMap())

    /**
     * The map goes in as extra params; no chapters are set, and the screen name serves as the
     * action label.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendPageView(
            EventParams.EventParamsBuilder(successAction, screenCategory.toString())
                .setExtraParams(trackingData.toTrackingMap()).build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        // Taken from ScreenName, not ButtonAction or AdAction: the success screen's name is used
        // as the action.
        private val successAction = ScreenName.SUCCESS.value
    }
}
