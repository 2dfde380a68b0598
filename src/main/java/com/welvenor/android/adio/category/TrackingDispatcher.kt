/*
 * Reports each event to two trackers by double dispatch: the event itself decides what to send to
 * the audience tracker and to the analytics tracker.
 */
package com.welvenor.android.adio.category

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker

class TrackingDispatcher(
        private val xitiTracker: AnalyticsTracker,
        private val gemiusTracker: AudienceTracker
) {

    /**
     * sendToGemius always runs before sendToXiti, for every event.
     */
    fun dispatch(event: TrackingEvent) {
        // If sendToGemius throws, sendToXiti is never reached for that event.
        event.sendToGemius(gemiusTracker)
        event.sendToXiti(xitiTracker)
    }
}
