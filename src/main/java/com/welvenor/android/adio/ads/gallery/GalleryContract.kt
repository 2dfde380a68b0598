package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.common.mvp.ViewBinder

/**
 * Defines the view and presenter roles for the gallery screen, which shows a title, a page
 * position, rating and review controls, and loading, error, empty and retry states.
 */
interface GalleryContract {
    interface GalleryView {
        fun showTitle(title: String)

        fun showPosition(position: Int)

        fun showReviewForm(galleryPresentable: GalleryPresentable)

        fun showRating(rating: Int)

        fun showErrorRes(resId: Int)

        fun showIconRes(resId: Int)

        fun showEmptyState()
        fun showLoading()
        fun hideLoading()
        fun showContent()
        fun showRetry()
    }

    /**
     * Lifecycle, paging, rating, submit, back and retry events go in through the presenter, which
     * drives the view methods above.
     */
    interface GalleryPresenter : ViewBinder<GalleryView> {
        fun onStart()

        /**
         * Feedback if user paged to another page.
         * @param newPosition the new position that user picked.
         */
        fun onPageSelected(newPosition: Int)

        fun onStop()

        fun onRatingSelected(rating: Int)

        fun onSubmitClicked()

        fun onBackPressed()

        fun onRetryClicked()

        fun onDestroy()

        val navigator: GalleryState
    }
}
