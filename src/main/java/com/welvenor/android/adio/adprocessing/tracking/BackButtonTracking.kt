/*
 * Reports a back-button press in the header of a caller-named screen to both trackers. The screen
 * name is a constructor argument, so one class serves every screen, and no category is attached.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class BackButtonTracking(private val screenName: String) : TrackingEvent {

    /**
     * The last argument is null because this event carries no category id.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackEventWithStrings(
            screenCategory,
            backAction,
            screenName,
            headerPlace,
            null
        )

    /**
     * No setChapter3 call here, matching the null category passed in sendToXiti.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(backAction, screenCategory.toString())
                .setChapter1(screenName)
                .setChapter2(headerPlace)
                .build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val backAction = ButtonAction.BACK.value
        private val headerPlace = Position.HEADER.value
    }
}
