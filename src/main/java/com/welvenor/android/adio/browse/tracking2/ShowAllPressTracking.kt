/*
 * Reports a press on show all for a category chain as the SHOW_ALL_PRESS event. The level is
 * resolved from the first (root) category, and the category path is sent as the page parameter. It
 * mirrors CategoryScreenTracking in two ways but differs in two others: the reported name is a
 * fixed event constant instead of the last category id, and the path flag is fixed. Everything is
 * computed at construction.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.categories.CategoriesData
import com.welvenor.android.adio.browse.tracking.buildCategoryPath
import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.browse.tracking.SearchParamNames
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class ShowAllPressTracking(
    trackingMap: CategoryMapCache,
    categoriesData: CategoriesData
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    private val eventName = EventName.SHOW_ALL_PRESS.value
    private val level: Int = resolveRootTrackingId(rootId = categoriesData.firstCategory.categoryId)
    /**
     * The includeRoot argument is always true here, whereas CategoryScreenTracking takes it from
     * its caller.
     */
    private val extraParams =
        mapOf(
            SearchParamNames.PAGE_PARAM to buildCategoryPath(
                true,
                categoriesData
            )
        )

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithParams(
            level,
            eventName,
            extraParams
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        val params = EventParams.EventParamsBuilder(eventName, level.toString())
            .setExtraParams(extraParams)
            .build()
        gemiusTracker.sendAction(params)
    }
}
