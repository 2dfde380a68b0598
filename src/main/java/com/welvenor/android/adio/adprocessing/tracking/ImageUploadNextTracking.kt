/*
 * Reports a next-button press in the header of the image-upload screen to both trackers. The class
 * takes no arguments, so every instance sends the same labels, with null as the category for
 * sendToXiti and no third chapter for sendToGemius.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class ImageUploadNextTracking : TrackingEvent {

    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackEventWithStrings(
            screenCategory,
            nextAction,
            imageUploadPlace,
            headerPlace,
            null
        )

    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(nextAction, screenCategory.toString())
                .setChapter1(imageUploadPlace)
                .setChapter2(headerPlace)
                .build()
        )

    /**
     * All four labels are fixed here and read by both send methods.
     */
    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val imageUploadPlace = ScreenName.IMAGE_UPLOAD.value
        private val headerPlace = Position.HEADER.value
        private val nextAction = ButtonAction.NEXT.value
    }
}
