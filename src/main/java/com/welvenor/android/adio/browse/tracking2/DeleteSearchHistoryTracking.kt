/*
 * Sends the DELETE_SEARCH_HISTORY event under the fixed search-ads page id, with no constructor
 * input, so every instance is identical. It has the same shape as DeleteSearchHistoryItemTracking
 * and differs only in the event constant. The analytics call takes the page id before the name,
 * and the audience builder takes the name before the id as text.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams

class DeleteSearchHistoryTracking : TrackingEvent {

    private val eventName = EventName.DELETE_SEARCH_HISTORY.value
    private val category = PageId.SEARCH_ADS.value

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEvent(
            category,
            eventName
        )
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParams.EventParamsBuilder(
                eventName,
                category.toString()
            ).build()
        )
    }
}
