/*
 * Reports a screen view of the ad results rather than an action. trackScreen and sendPageView
 * receive a page name chosen by form context, together with the resolved page id.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams.EventParamsBuilder
import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.tracking.AdResultsPage
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.TrackingEvent as TrackableEvent
import com.welvenor.android.adio.forms.model.FormMode

class AdResultsPageEvent(
    trackingMap: CategoryMapCache,
    browseInstanceData: BrowseInstance
) : BrowseTrackingEvent(trackingMap), TrackableEvent {
    private val trackingId = resolveTrackingId(browseInstanceData)
    /**
     * Initializers run in order, so resolveTrackingId above has already thrown for any context
     * other than BROWSE or SEARCH. Here SEARCH picks the search page name and BROWSE the browse
     * page name.
     */
    private val pageName = if (browseInstanceData.formContext == FormMode.SEARCH) {
        AdResultsPage.AD_RESULTS_SEARCH.toString()
    } else AdResultsPage.AD_RESULTS_BROWSE.toString()

    override fun sendToXiti(xitiTracker: AnalyticsTracker) {
        xitiTracker.trackScreen(trackingId, pageName)
    }

    override fun sendToGemius(gemiusTracker: AudienceTracker) {
        gemiusTracker.sendPageView(EventParamsBuilder(pageName, trackingId.toString()).build())
    }
}
