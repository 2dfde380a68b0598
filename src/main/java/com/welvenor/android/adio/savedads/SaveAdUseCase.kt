/*
 * Saves an ad with its note through the saved-ads data source, on the schedulers handed to the
 * base use case, and treats an HTTP 409 reply as success so saving an ad that is already saved
 * completes normally.
 */
package com.welvenor.android.adio.savedads

import com.welvenor.android.adio.common.usecase.SingleUseCase
import io.reactivex.Completable
import io.reactivex.Scheduler
import retrofit2.HttpException

class SaveAdUseCase(private val savedAdsRepository: SavedAdsDataSource,
                    subscribeOnScheduler: Scheduler,
                    observeOnScheduler: Scheduler)
    : SingleUseCase<SaveAdUseCase.Params>(subscribeOnScheduler, observeOnScheduler) {

    override fun buildUseCase(params: Params): Completable {
        return savedAdsRepository
                .save(params)
                .onErrorComplete { e ->
                    // ignore RESOURCE ALREADY EXISTS (409), any other error is rethrown
                    if (e is HttpException && e.code() == 409) {
                        true
                    } else {
                        throw e
                    }
                }
    }

    /**
     * Carries the ad id and the note that the repository turns into a save request.
     */
    data class Params(val adId: String,
                      val savedAdNote: String)
}
