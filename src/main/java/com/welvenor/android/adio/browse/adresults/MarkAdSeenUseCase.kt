/*
 * Records that an ad was seen by handing its id to the repository and passing both schedulers on
 * to SingleUseCase.
 */
package com.welvenor.android.adio.browse.adresults

import com.welvenor.android.adio.common.usecase.SingleUseCase
import io.reactivex.Completable
import io.reactivex.Scheduler

class MarkAdSeenUseCase(
        private val seenAdsRepository: SeenAdsRepository,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler
) : SingleUseCase<MarkAdSeenUseCase.Params>(
        subscribeOnScheduler,
        observeOnScheduler) {

    /**
     * Returns the repository's Completable as is and adds no work of its own.
     */
    override fun buildUseCase(params: Params): Completable =
            seenAdsRepository.markAdSeen(params.adId)

    data class Params(val adId: String)
}
