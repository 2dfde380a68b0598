/*
 * Reports choosing a category on the body of the primary category-select screen to both trackers,
 * with the chosen category id. Unlike the button events, sendToXiti goes through
 * trackScreenWithStrings rather than trackEventWithStrings, while sendToGemius still uses
 * sendAction.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class ChooseCategoryTracking(private val categoryId: String) : TrackingEvent {

    /**
     * Order: page, the choose action, the screen, the body position, then the id.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackScreenWithStrings(
            screenCategory,
            chooseAction,
            categorySelectPlace,
            bodyPlace,
            categoryId
        )

    /**
     * The page value is stringified for the builder; screen, position and id fill chapters 1, 2
     * and 3.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(chooseAction, screenCategory.toString())
                .setChapter1(categorySelectPlace)
                .setChapter2(bodyPlace)
                .setChapter3(categoryId).build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val chooseAction = AdAction.CHOOSE.value
        private val categorySelectPlace = ScreenName.CATEGORY_SELECT_PRIMARY.value
        private val bodyPlace = Position.BODY.value
    }
}
