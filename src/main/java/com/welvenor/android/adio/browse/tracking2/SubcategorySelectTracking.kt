/*
 * Reports the subcategory selection screen as a page view: trackScreen on the analytics side and
 * sendPageView on the audience side, instead of event calls. The screen name is shared through the
 * companion object, and the level is resolved from the root category id when the object is built.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingName
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class SubcategorySelectTracking(
    trackingMap: CategoryMapCache,
    rootCategoryId: String
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    companion object {
        private val subcategorySelectName = TrackingName.SUBCATEGORY_SELECT.value
    }

    private var level: Int = resolveRootTrackingId(rootId = rootCategoryId)

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        // Unlike HomeScreenTracking, this uses the plain trackScreen call, so no parameter map is
        // sent.
        xitiTracker.trackScreen(
            level,
            subcategorySelectName
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendPageView(
            EventParams.EventParamsBuilder(
                subcategorySelectName,
                level.toString()
            ).build()
        )
    }
}
