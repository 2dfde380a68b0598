/*
 * Reports a search started from a suggestion as the START_SEARCH_FROM_SUGGESTION event under the
 * fixed search-ads page id. The query is its only extra parameter. No category map is needed,
 * because the page id is a constant rather than being resolved.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.browse.tracking.SearchParamNames
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class StartSearchFromSuggestionTracking(
    query: String
) : TrackingEvent {

    private val eventName = EventName.START_SEARCH_FROM_SUGGESTION.value
    private val category = PageId.SEARCH_ADS.value
    /**
     * The query goes into the map unchanged under QUERY_PARAM, with no trimming or checking, and
     * the same map instance is handed to both trackers.
     */
    private val extraParams = mapOf(SearchParamNames.QUERY_PARAM to query)

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithParams(
            category,
            eventName,
            extraParams
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        val params = EventParams.EventParamsBuilder(eventName, category.toString())
            .setExtraParams(extraParams)
            .build()
        gemiusTracker.sendAction(params)
    }
}
