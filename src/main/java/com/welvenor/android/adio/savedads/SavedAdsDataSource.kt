package com.welvenor.android.adio.savedads

import io.reactivex.Completable
import io.reactivex.w

interface SavedAdsDataSource {

    fun save(params: SaveAdUseCase.Params): Completable

    fun remove(adId: String): Completable

    fun getSavedAds2(): w<SavedAds>

    /**
     * Returns nothing, so unlike save and remove its completion cannot be observed.
     */
    fun clear()
}
