/*
 * Loads ad details as a Single built from AdDetailsMockData, with threading set by the two
 * schedulers handed to SingleResultUseCase. Display elements are always the fixed list. Gallery
 * items are null for the no-media id and the fixed gallery for any other id.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class GetAdDetailsUseCase(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleResultUseCase<AdDetails, GetAdDetailsUseCase.Params>(
    subscribeOnScheduler,
    observeOnScheduler
) {
    override fun buildUseCase(params: Params): Single<AdDetails> {
        // The create block runs on each subscription, so every execution builds fresh lists.
        return Single.create<AdDetails> {
            val displayElements = AdDetailsMockData.displayElements
            // Ads with the no-media id come without gallery items
            val galleryItems =
                if (params.adId == AdDetailsMockData.noMediaAdId) {
                    null
                } else {
                    AdDetailsMockData.galleryItems
                }
            it.onSuccess(
                AdDetails(
                    galleryItems,
                    displayElements
                )
            )
        }
    }

    data class Params(
        val adId: String
    )
}
