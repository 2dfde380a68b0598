/*
 * Reports the home screen as a page view rather than an action. It calls trackScreenWithParams
 * with an empty parameter map on the analytics side and sendPageView on the audience side. The id
 * and name live in the companion object, so they are read once and shared by every instance, and
 * no constructor input is needed.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingName
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class HomeScreenTracking : TrackingEvent {

    companion object {
        private val homeId = PageId.HOME.value
        private val homeName = TrackingName.HOME.value
    }

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackScreenWithParams(
            homeId,
            homeName,
            mapOf()
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendPageView(
            EventParams.EventParamsBuilder(
                homeName,
                homeId.toString()
            ).build()
        )
    }
}
