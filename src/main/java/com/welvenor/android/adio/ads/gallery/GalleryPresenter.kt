/*
 * Drives the gallery view from the shared GalleryState. It renders the mapped gallery on bind,
 * records the selected position when pages or ratings change, and flips thumbnail visibility on
 * each onStart. Actions that depend on the current item look it up by the stored position in the
 * init item list, and throw IllegalStateException when that item is the wrong kind. Image saving
 * runs through the use case, whose observer reports success or failure to the view, and the use
 * case is disposed on unbind.
 */
package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.common.mvp.ViewPresenter
import io.reactivex.observers.DisposableCompletableObserver

class GalleryPresenter(
    private val galleryInitData: GalleryInitData,
    private val galleryCurrentState: GalleryState,
    private val galleryPresentableMapper: GalleryPresentableMapper,
    private val saveImageWithUrlUseCase: SaveImageUseCase
) : ViewPresenter<GalleryContract.GalleryView>(),
    GalleryContract.GalleryPresenter {

    override fun onBind() {
        // Every view call uses ?. and is skipped when no view is attached.
        view?.showReviewForm(galleryPresentableMapper.map(galleryInitData.galleryItems, galleryCurrentState))
    }

    override fun onUnbind() {
        saveImageWithUrlUseCase.dispose()
    }

    override fun onPageSelected(position: Int) {
        galleryCurrentState.selectedMediaPosition = position
        view?.showErrorRes(position)
    }

    override fun onStart() {
        // Flips the stored visibility. For example, SHOWN leads to showEmptyState and becomes
        // HIDDEN, so the next call takes the other branch.
        when (galleryCurrentState.thumbnailsShownState) {
            ItemVisibility.SHOWN -> {
                view?.showEmptyState()
                galleryCurrentState.thumbnailsShownState = ItemVisibility.HIDDEN
            }
            ItemVisibility.HIDDEN -> {
                view?.showLoading()
                galleryCurrentState.thumbnailsShownState = ItemVisibility.SHOWN
            }
        }
    }

    override fun onStop() {
        view?.hideLoading()
    }

    override fun onRatingSelected(rating: Int) {
        galleryCurrentState.selectedMediaPosition = rating
        view?.showPosition(rating)
        view?.showRating(rating)
    }

    override fun onSubmitClicked() {
        val currentItem = getCurrentItem()
        if (currentItem is YouTubeGalleryItem) {
            view?.showTitle(currentItem.youtubeVideoId)
        } else {
            throw IllegalStateException(
                "Play button can only be pressed on Youtube items."
            )
        }
    }

    override fun onBackPressed() {
        val currentItem = getCurrentItem()
        if (currentItem is ImageGalleryItem) {
            saveImageWithUrlUseCase.execute(
                SaveImageObserver(),
                currentItem.largeImageUrl
            )
        } else {
            throw IllegalStateException(
                "Image save confirm button can only be pressed on Image items."
            )
        }
    }

    override fun onRetryClicked() {
        view?.showIconRes(galleryCurrentState.selectedMediaPosition)
    }

    override fun onDestroy() {
        view?.showIconRes(galleryCurrentState.selectedMediaPosition)
    }

    /**
     * Returns the same mutable state instance the presenter writes to, not a copy.
     */
    override val navigator: GalleryState
        get() = galleryCurrentState

    /**
     * Throws IndexOutOfBoundsException when selectedMediaPosition is negative or not below the
     * item count; onRatingSelected stores its argument here without a range check.
     */
    private fun getCurrentItem(): GalleryItem =
        galleryInitData.galleryItems[galleryCurrentState.selectedMediaPosition]

    inner class SaveImageObserver : DisposableCompletableObserver() {

        override fun onComplete() {
            view?.showContent()
        }

        override fun onError(e: Throwable) {
            view?.showRetry()
        }
    }
}
