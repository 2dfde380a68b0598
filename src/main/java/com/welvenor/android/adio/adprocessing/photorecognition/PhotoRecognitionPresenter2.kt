/*
 * Drives the photo recognition screen. On bind it combines the first ad image with the subtitle
 * and categories suggested in the shared ad process state, and pushes them to the view as one
 * presentable. Picking a suggestion or the other-category option first dispatches a tracking event
 * and then hands control to the navigator.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider
import com.welvenor.android.adio.adprocessing.AdProcessState
import com.welvenor.android.adio.adprocessing.images.AdImagesController
import com.welvenor.android.adio.adprocessing.tracking.ManualCategoryChoiceTracking
import com.welvenor.android.adio.adprocessing.tracking.PhotoRecognitionCategoryChoiceTracking
import com.welvenor.android.adio.category.TrackingDispatcher
import com.welvenor.android.adio.common.mvp.ViewPresenter

class PhotoRecognitionPresenter2(
    private val imagesController: AdImagesController,
    private val adProcessContext: AdProcessState,
    private val sherlock: TrackingDispatcher,
    adNavigatorProvider: NavigatorProvider
) : ViewPresenter<PhotoRecognitionContract.PhotoRecognitionView>(),
    PhotoRecognitionContract.PhotoRecognitionPresenter {

    /**
     * Resolved once at construction from the process context value, so every later navigation goes
     * through that same navigator.
     */
    private val adNavigator = adNavigatorProvider.navigatorFor(adProcessContext.contextValue)

    override fun onBind() {
        val photo = imagesController.firstImage
        val screenText = adProcessContext.suggestedCategories.categorySelectSubtitle
        val categories = adProcessContext.suggestedCategories.adCategoryList.toPresentables()
        view.showPresentable(PhotoRecognitionPresentable(photo, screenText, categories))
    }

    override fun onCategorySelected(categoryId: String) {
        sherlock.dispatch(PhotoRecognitionCategoryChoiceTracking())
        // An id that is not among the suggestions yields null, and that null is passed on to the
        // navigator unchanged.
        val category = adProcessContext.suggestedCategories.adCategoryList.firstOrNull {
            it.id == categoryId
        }
        adNavigator.selectRecognizedProduct(category)
    }

    override fun onOtherCategoryClicked() {
        sherlock.dispatch(ManualCategoryChoiceTracking())
        adNavigator.confirmRecognition()
    }
}
