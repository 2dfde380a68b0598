/*
 * Declares how saved ads are saved, removed by ad id, loaded and cleared, using RxJava for the
 * asynchronous calls.
 */
package com.welvenor.android.adio.savedads

import io.reactivex.Completable
import io.reactivex.Single

interface SavedAdsDataSource {

    fun save(params: SaveAdUseCase.Params): Completable

    fun remove(adId: String): Completable

    fun getSavedAds(): Single<SavedAds>

    fun clear()
}
