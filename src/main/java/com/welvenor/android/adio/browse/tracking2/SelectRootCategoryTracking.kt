/*
 * Reports the selection of a root category as the SELECT_ROOT_CATEGORY event, with no extra
 * parameters. Its level comes from the given category id through the inherited
 * resolveRootTrackingId.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class SelectRootCategoryTracking(
    trackingIdMap: CategoryMapCache,
    categoryId: String
) : BrowseTrackingEvent(trackingIdMap), TrackingEvent {

    /**
     * This is resolved once, during construction, and stored as an Int val. The base class has
     * already received the map at that point, and both trackers later reuse this same number.
     */
    private val level: Int = resolveRootTrackingId(rootId = categoryId)
    private val eventName = EventName.SELECT_ROOT_CATEGORY.value

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEvent(
            level,
            eventName
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(
                eventName,
                level.toString()
            ).build()
        )
    }
}
