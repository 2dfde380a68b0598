/*
 * Reports back navigation from the subcategories screen as the
 * SUBCATEGORIES_SCREEN_BACK_NAVIGATION event, with no extra parameters. Its level is resolved
 * once, at construction, from the root category id.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class SubcategoriesBackNavigationTracking(
    trackingMap: CategoryMapCache,
    rootCategoryId: String
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    private val eventName = EventName.SUBCATEGORIES_SCREEN_BACK_NAVIGATION.value
    /**
     * No type is declared here, unlike in the sibling classes, so level takes whatever
     * resolveRootTrackingId returns. The audience side then turns it into text with toString.
     */
    private val level = resolveRootTrackingId(rootId = rootCategoryId)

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
