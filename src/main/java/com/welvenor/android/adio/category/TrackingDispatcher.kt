package com.welvenor.android.adio.category

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker

class TrackingDispatcher(
        private val xitiTracker: AnalyticsTracker,
        private val gemiusTracker: AudienceTracker
) {

    /**
     * resolveTrackingId always runs before sendToXiti, for every event.
     */
    fun dispatch(event: TrackingEvent) {
        event.resolveTrackingId(gemiusTracker)
        event.sendToXiti(xitiTracker)
    }
}
