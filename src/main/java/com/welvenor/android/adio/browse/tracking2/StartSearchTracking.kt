/*
 * Reports a search as the START_SEARCH event under the fixed search-ads page id, with the query as
 * its single extra parameter. It matches StartSearchFromSuggestionTracking except for the event
 * constant. A change to the parameter layout in one therefore needs the same change in the other
 * to keep the two reports comparable.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.browse.tracking.SearchParamNames
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class StartSearchTracking(
    query: String
) : TrackingEvent {

    private val eventName = EventName.START_SEARCH.value
    private val category = PageId.SEARCH_ADS.value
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
