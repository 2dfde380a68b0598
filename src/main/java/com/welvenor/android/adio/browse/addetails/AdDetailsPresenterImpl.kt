/*
 * Drives the ad details screen. onBind starts loading the ad by its init id. AdDetailsObserver
 * stores the result in currentAdDetails and shows the mapped content. Gallery clicks read the
 * stored details, so they depend on a completed load, while share and video clicks use only the
 * init id or the clicked id.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator
import com.welvenor.android.adio.common.mvp.ViewPresenter
import io.reactivex.observers.DisposableSingleObserver
import timber.log.Timber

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

    override fun onBind() {
        val useCase = GetAdDetailsUseCase.Params(
            adDetailsInitData.adId
        )
        getAdDetailsUseCase.execute(AdDetailsObserver(), useCase)
    }

    override fun onGalleryItemClicked(position: Int) {
        // When the ad has no gallery, the click is only logged. Otherwise the position goes to
        // GalleryInitData unchanged, as an index into the full mixed list of images and videos.
        currentAdDetails.galleryItems?.let {
            val galleryInitData = GalleryItemsMapper.toGalleryPresentable(it, position)
            view.showGalleryFullscreen(galleryInitData)
        }
            ?: Timber.e("onGalleryItemPressed call was made although gallery items are non-existent.")
    }

    override fun onYoutubeVideoClicked(youtubeVideoId: String) {
        view.playYoutubeVideo(youtubeVideoId)
    }

    override fun onShareClicked() {
        // The link is built from the init id, not from the loaded details, so it does not wait for
        // loading.
        val params = AdShareLinkCreator.Params(adDetailsInitData.adId)
        val shareLink = getAdDetailsShareLinkUseCase.createShareLink(params)
        view.showShareLink(shareLink.link)
    }

    inner class AdDetailsObserver : DisposableSingleObserver<AdDetails>() {
        override fun onSuccess(adDetails: AdDetails) {
            currentAdDetails = adDetails
            view.showAdDetails(adDetailsPresentableMapper.map(adDetails))
        }

        override fun onError(e: Throwable) {
        }
    }
}
