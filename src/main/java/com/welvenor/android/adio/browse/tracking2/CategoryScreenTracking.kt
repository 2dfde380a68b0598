/*
 * Reports a category screen to two trackers: an event on the AnalyticsTracker and an action on the
 * AudienceTracker. The category id, level and page-path parameter are all computed once, in
 * property initializers at construction. Both send methods then reuse the same values, so the two
 * trackers always receive matching data.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.categories.CategoriesData
import com.welvenor.android.adio.browse.tracking.buildCategoryPath
import com.welvenor.android.adio.browse.tracking.SearchParamNames
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class CategoryScreenTracking(
    trackingMap: CategoryMapCache,
    includeRoot: Boolean,
    categoriesData: CategoriesData
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    private val categoryId = categoriesData.lastCategory.categoryId
    /**
     * The level comes from the first (root) category, while the id that is reported comes from the
     * last, deepest category in the same CategoriesData.
     */
    private val level: Int = resolveRootTrackingId(rootId = categoriesData.firstCategory.categoryId)
    /**
     * includeRoot is only forwarded to buildCategoryPath; this class reads it nowhere else.
     */
    private val extraParams =
        mapOf(
            SearchParamNames.PAGE_PARAM to buildCategoryPath(
                includeRoot,
                categoriesData
            )
        )

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithParams(
            level,
            categoryId,
            extraParams
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        // The audience builder takes the level as text, so the Int level is converted with
        // toString.
        val params = EventParams.EventParamsBuilder(categoryId, level.toString())
            .setExtraParams(extraParams)
            .build()
        gemiusTracker.sendAction(params)
    }
}
