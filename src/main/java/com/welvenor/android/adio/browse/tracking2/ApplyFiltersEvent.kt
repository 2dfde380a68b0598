/*
 * Reports the apply-filters press with the chosen filters attached. Each item in the FormItemStore
 * becomes a name-to-title entry, sent as extra params to the AnalyticsTracker and the
 * AudienceTracker along with the event name and the resolved page id.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.adresults.FormItemStore
import com.welvenor.android.adio.browse.tracking.TrackingEvent
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent

class ApplyFiltersEvent(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance,
    filterValues: FormItemStore
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    private val eventName = TrackingEvent.APPLY_FILTERS_BTN_PRESS.value
    private val trackingId = resolveTrackingId(browseInstanceData)
    private val additionalParams = mutableMapOf<String, String>()

    /**
     * The map is filled once at construction, so later changes to the store are not sent. Items
     * that share a name keep only the last title, and an empty store sends an empty map.
     */
    init {
        filterValues.getItems().forEach {
            additionalParams[it.name] = it.title
        }
    }

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackEventWithParams(trackingId, eventName, additionalParams as Map<String, Any>)
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendAction(
            EventParamsBuilder(eventName, trackingId.toString())
                .setExtraParams(additionalParams)
                .build()
        )
    }
}
