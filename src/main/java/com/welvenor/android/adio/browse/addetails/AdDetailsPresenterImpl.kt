package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator
import com.welvenor.android.adio.common.mvp.ViewPresenter
import f.a.a_2
import io.reactivex.f.e_2

class AdDetailsPresenterImpl(
    private val adDetailsInitData: AdDetailsInitData,
    private val getAdDetailsUseCase: GetAdDetailsUseCase,
    private val getAdDetailsShareLinkUseCase: AdShareLinkCreator,
    private val adDetailsPresentableMapper: AdDetailsPresentableMapper
) : ViewPresenter<AdDetailsContract.AdDetailsView>(), AdDetailsContract.AdDetailsPresenter {

    /**
     * Set only in AdDetailsObserver.onSuccess. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentAdDetails: AdDetails

    /**
     * Each bind starts a new load for the ad id from the init data.
     */
    override fun onBind() {
        val useCase = GetAdDetailsUseCase.Params(
            adDetailsInitData.adId
        )
        getAdDetailsUseCase.execute(AdDetailsObserver(), useCase)
    }

    override fun onGalleryItemClicked(position: Int) {
        // Requires a finished load. When the ad has no gallery, only a log call is made and the
        // view is left unchanged.
        currentAdDetails.galleryItems?.let {
            val galleryInitData = GalleryItemsMapper.toGalleryPresentable(it, position)
            view.showGalleryFullscreen(galleryInitData)
        }
            ?: a_2.d("onGalleryItemPressed call was made although gallery items are non-existent.")
    }

    override fun onYoutubeVideoClicked(youtubeVideoId: String) {
        view.playYoutubeVideo(youtubeVideoId)
    }

    /**
     * Needs only the ad id, so sharing works before the details have loaded.
     */
    override fun onShareClicked() {
        val params = AdShareLinkCreator.Params(adDetailsInitData.adId)
        val shareLink = getAdDetailsShareLinkUseCase.createShareLink(params)
        view.showShareLink(shareLink.link)
    }

    inner class AdDetailsObserver : e_2<AdDetails>() {
        /**
         * Store the details before showing them so that later gallery clicks see the same data.
         */
        override fun onSuccess(adDetails: AdDetails) {
            currentAdDetails = adDetails
            view.showAdDetails(adDetailsPresentableMapper.map(adDetails))
        }

        override fun onError(e: Throwable) {
        }
    }
}
