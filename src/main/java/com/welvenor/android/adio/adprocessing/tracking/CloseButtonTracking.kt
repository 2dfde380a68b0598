/*
 * Reports a close-button press in the header of a caller-named screen to both trackers, with no
 * category. It mirrors BackButtonTracking except for the action label.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class CloseButtonTracking(private val screenName: String) : TrackingEvent {

    /**
     * The last argument is null: this event has no category id.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackEventWithStrings(
            screenCategory,
            closeAction,
            screenName,
            headerPlace,
            null
        )

    /**
     * Only two chapters are set, screen name then header position.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(closeAction, screenCategory.toString())
                .setChapter1(screenName)
                .setChapter2(headerPlace)
                .build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val closeAction = ButtonAction.CLOSE.value
        private val headerPlace = Position.HEADER.value
    }
}
