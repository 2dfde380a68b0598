/*
 * Reports a page view for one ad-processing screen and carries the ad's tracking parameters to
 * both trackers. The screen key, the numeric page id and the parameter map are all fixed at
 * construction, so both send methods report the same snapshot.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent

class ScreenTracking(
    trackingData: AdTrackingData,
    screenName: ScreenName
) : TrackingEvent {

    private val screenKey: String = screenName.value
    private val adProcessingId: Int = PageId.AD_PROCESSING.value
    /**
     * Only fields that are set appear, as text. For example, numPhotos = 2 with everything else
     * null gives the single entry numPhotos to "2".
     */
    private val trackingParams: Map<String, String> = trackingData.toTrackingMap()

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackScreenWithParams(
            adProcessingId,
            screenKey,
            trackingParams
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendPageView(
            EventParams.EventParamsBuilder(screenKey, adProcessingId.toString())
                .setExtraParams(trackingParams)
                .build()
        )
    }
}
