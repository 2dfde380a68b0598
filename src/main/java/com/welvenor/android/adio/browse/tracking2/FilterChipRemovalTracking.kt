/*
 * Reports the removal of a filter chip as the FILTER_CHIP_REMOVAL event with one extra parameter
 * that describes the removed filter. Its level comes from the inherited resolveTrackingId applied
 * to the whole BrowseInstance, unlike the classes that resolve from a root category id. All values
 * are fixed at construction and shared by both send methods.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.TrackingEvent as EventName
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent
import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.forms.filter.model.FilterItem

class FilterChipRemovalTracking(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance,
    removedFilterValue: FilterItem
) : BrowseTrackingEvent(trackingMap), TrackingEvent {

    private val eventName = EventName.FILTER_CHIP_REMOVAL.value
    private val level: Int = resolveTrackingId(browseInstanceData)
    /**
     * The filter's own name becomes the key and its title the value, so the key changes from
     * filter to filter instead of being a SearchParamNames constant. For example, a filter named
     * price with the title Up to 500 yields {price=Up to 500}.
     */
    private val extraParams = mapOf(removedFilterValue.name to removedFilterValue.title)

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
