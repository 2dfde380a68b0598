/*
 * Reports a back press on the ad list screen as an action event to both the AnalyticsTracker and
 * the AudienceTracker. The event is tagged with the page id that BrowseTrackingEvent resolves from
 * the browse session.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.TrackingEvent
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent

class AdListBackNavigationEvent(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    private val eventName = TrackingEvent.AD_LIST_SCREEN_BACK_NAVIGATION.value
    /**
     * Resolved once at construction, so an unexpected form context throws here rather than when
     * the event is sent.
     */
    private val trackingId = resolveTrackingId(browseInstanceData)

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEvent(trackingId, eventName)
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(EventParamsBuilder(eventName, trackingId.toString()).build())
    }
}
