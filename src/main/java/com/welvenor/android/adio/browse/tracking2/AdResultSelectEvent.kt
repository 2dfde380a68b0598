/*
 * Reports a tap on an ad in the results as an action event to the AnalyticsTracker and the
 * AudienceTracker. It uses the event name held in the companion and a page id derived from the
 * session.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.TrackingEvent
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent

class AdResultSelectEvent(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    /**
     * Only the session is stored, and the page id is resolved again on every send, so a failing
     * context lookup throws at send time.
     */
    private val browseInstance = browseInstanceData

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEvent(resolveTrackingId(browseInstance), eventName)
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParamsBuilder(eventName, resolveTrackingId(browseInstance).toString()).build()
        )
    }

    companion object {
        private val eventName = TrackingEvent.AD_RESULT_SELECT.value
    }
}
