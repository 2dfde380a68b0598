package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.categories.CategoriesData
import com.welvenor.android.adio.browse.tracking.CategoryPathBuilder
import com.welvenor.android.adio.browse.tracking.SearchParamNames
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

/**
 * Tracks showing a category page. Both trackers get the same level, id and path, all fixed when
 * this object is built.
 */
class CategoryScreenTracking(
    trackingMap: CategoryMapCache,
    includeRoot: Boolean,
    categoriesData: CategoriesData
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    /**
     * The deepest selected category identifies the event, while the level comes from the root, so
     * two leaves under one root share a level.
     */
    private val categoryId = categoriesData.lastCategory.id
    private val level: Int = resolveRootTrackingId(rootId = categoriesData.firstCategory.id)
    private val extraParams =
        mapOf(
            SearchParamNames.pageParam to CategoryPathBuilder.buildCategoryPath(
                includeRoot = includeRoot,
                categoriesData = categoriesData
            )
        )

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithParams(
            level = level,
            type = categoryId,
            extraParams = extraParams
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        val params = EventParams.Builder(identifier = categoryId, category = level.toString())
            .setExtraParams(parameters = extraParams)
            .build()
        gemiusTracker.sendAction(params)
    }
}
