/*
 * Reports removal of the category chip as an action to both the AnalyticsTracker and the
 * AudienceTracker, with the page id resolved from the session. The AudienceTracker receives that
 * id as text.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.TrackingEvent
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent

class CategoryChipRemovalEvent(
        trackingMap: CategoryMapCache,
        browseInstanceData: BrowseInstance
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    private val eventName = TrackingEvent.CATEGORY_CHIP_REMOVAL.value
    /**
     * Resolved at construction, so building this event for a session whose form context is neither
     * BROWSE nor SEARCH throws.
     */
    private val trackingId = resolveTrackingId(browseInstanceData)

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEvent(trackingId, eventName)
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(EventParamsBuilder(eventName, trackingId.toString()).build())
    }
}
