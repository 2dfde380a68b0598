/*
 * Reports a save-ad press as an action to the AnalyticsTracker and the AudienceTracker. It uses
 * the event name from the companion and a page id derived from the browse session.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.TrackingEvent
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent

class SaveAdPressEvent(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    /**
     * The session is kept instead of a page id, and the id is looked up in the cache on every
     * send, so a bad form context throws only then.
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
        private val eventName = TrackingEvent.SAVE_AD_PRESS.value
    }
}
