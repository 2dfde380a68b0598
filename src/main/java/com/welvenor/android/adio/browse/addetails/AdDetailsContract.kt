/*
 * Defines both sides of the ad details screen: the presenter takes user clicks, and the view is
 * told what to show in response, such as the ad content, a fullscreen gallery, a video or a share
 * link.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.ads.gallery.GalleryInitData
import com.welvenor.android.adio.common.mvp.ViewBinder

interface AdDetailsContract {

    interface AdDetailsView {
        fun showGalleryFullscreen(galleryInitData: GalleryInitData)

        fun playYoutubeVideo(youtubeVideoId: String)

        fun showAdDetails(adDetails: AdDetailsPresentable)

        fun showShareLink(link: String)
    }

    interface AdDetailsPresenter : ViewBinder<AdDetailsView> {
        fun onShareClicked()

        fun onGalleryItemClicked(position: Int)

        fun onYoutubeVideoClicked(youtubeVideoId: String)
    }
}
