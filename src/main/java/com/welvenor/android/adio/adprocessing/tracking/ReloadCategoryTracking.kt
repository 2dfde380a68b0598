/*
 * Reports a category reload on the body of the primary category-select screen to both trackers,
 * with the category id. It sends the same page, screen and position labels as
 * ChooseCategoryTracking; only the action differs.
 */
package com.welvenor.android.adio.adprocessing.tracking

import com.welvenor.android.adio.analytics.AnalyticsTracker
import com.welvenor.android.adio.audience.AudienceTracker
import com.welvenor.android.adio.audience.EventParams
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.category.Position
import com.welvenor.android.adio.category.TrackingEvent

internal class ReloadCategoryTracking(private val categoryId: String) : TrackingEvent {

    /**
     * Like ChooseCategoryTracking, this uses trackScreenWithStrings rather than
     * trackEventWithStrings.
     */
    override fun sendToXiti(xitiTracker: AnalyticsTracker) =
        xitiTracker.trackScreenWithStrings(
            screenCategory,
            reloadAction,
            categorySelectPlace,
            bodyPlace,
            categoryId
        )

    /**
     * The id goes in chapter 3, after screen and position.
     */
    override fun sendToGemius(gemiusTracker: AudienceTracker) = gemiusTracker
        .sendAction(
            EventParams.EventParamsBuilder(reloadAction, screenCategory.toString())
                .setChapter1(categorySelectPlace)
                .setChapter2(bodyPlace)
                .setChapter3(categoryId).build()
        )

    companion object {
        private val screenCategory = PageId.AD_PROCESSING.value
        private val reloadAction = AdAction.RELOAD.value
        private val categorySelectPlace = ScreenName.CATEGORY_SELECT_PRIMARY.value
        private val bodyPlace = Position.BODY.value
    }
}
