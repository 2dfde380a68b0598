/*
 * Reports an advertise-button press in the form screen's header to two trackers, tagged with the
 * category id. Both send methods pass the same fixed page, action, screen and position labels plus
 * the id; only the call shape differs per tracker.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class AdvertiseFormTracking(private val categoryId: String) : TrackingEvent {

    /**
     * Arguments go in order: page, action, screen, position, category id; swapping any two changes
     * which label lands in which slot.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackEventWithStrings(
            screenCategory,
            advertiseAction,
            formPlace,
            headerPlace,
            categoryId
        )

    /**
     * Same labels as sendToXiti, but the page value is turned into a string and screen, position
     * and id fill chapters 1 to 3.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(advertiseAction, screenCategory.toString())
                .setChapter1(formPlace)
                .setChapter2(headerPlace)
                .setChapter3(categoryId).build()
        )

    /**
     * Resolved once for the class, so every instance sends identical labels apart from categoryId.
     */
    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val advertiseAction = ButtonAction.ADVERTISE.value
        private val formPlace = ScreenName.FORM.value
        private val headerPlace = Position.HEADER.value
    }
}
