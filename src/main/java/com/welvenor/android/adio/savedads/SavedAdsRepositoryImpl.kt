/*
 * Keeps an in-memory copy of the saved ads fetched from a JSON API, along with a dirty flag that
 * decides whether a read goes to the network. Reads go through getSavedAds, which refetches only
 * when the flag is set; fetchSavedAds stores the result and clears the flag. Save and remove go
 * through a transformer that sets the flag on subscribe, on completion and on dispose, so the next
 * read refetches. Remove first turns an ad id into a saved-ad id using the saved-ads set.
 */
package com.welvenor.android.adio.savedads

import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.service.JSONResourceApi
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Single

internal class SavedAdsRepositoryImpl(private val jsonResourceApi: JSONResourceApi) : SavedAdsDataSource {

    private var savedAds = SavedAds(HashSet())
    /**
     * Starts out true, so the first read always fetches.
     */
    private var cacheDirty = true
    // Marks the cache dirty around every modifying request
    private val completableTransformer = CompletableTransformer { completable ->
        completable
                .doOnSubscribe {
                    clear()
                }
                .doOnComplete {
                    // A read that ran while the request was in flight may have cached the state
                    // from before it.
                    clear()
                }
                .doOnDispose {
                    clear()
                }
    }

    override fun getSavedAds(): Single<SavedAds> {
        // The flag is read when getSavedAds is called, not when the returned Single is subscribed.
        return Single.just(cacheDirty)
                .flatMap { dirty ->
                    if (dirty) {
                        // Returns the field, which the doOnSuccess in fetchSavedAds has just set
                        // to the fetched value.
                        fetchSavedAds()
                                .flatMap { Single.just(savedAds) }
                    } else {
                        Single.just(savedAds)
                    }
                }
    }

    fun fetchSavedAds(): Single<SavedAds> {
        return jsonResourceApi.fetchSavedAds()
                .map {
                    val savedAdSet = it.get().mapToSavedAds()
                    SavedAds(savedAdSet)
                }
                .doOnSuccess {
                    savedAds = it
                    cacheDirty = false
                }
    }

    override fun save(params: SaveAdUseCase.Params): Completable {
        return jsonResourceApi
                .saveAd(createSaveAdRequest(params.savedAdNote, params.adId))
                .toCompletable()
                .compose(completableTransformer)
    }

    /**
     * If the ad id is not among the saved ads, the flow fails before any delete request is sent.
     */
    override fun remove(adId: String): Completable {
        return getSavedAdIdFromAdId(adId)
                .flatMapCompletable { savedAdId ->
                    jsonResourceApi.deleteSavedAd(savedAdId)
                }
                .compose(completableTransformer)
    }

    override fun clear() {
        cacheDirty = true
    }

    private fun getSavedAdIdFromAdId(adId: String): Single<String> {
        return getSavedAds()
                .flatMap {
                    // An exception thrown inside flatMap reaches the subscriber as an error, so
                    // remove fails with SavedAdNotFoundException.
                    val savedAd = it.adsById[adId]
                            ?: throw SavedAdNotFoundException("Saved ad with ad id $adId not found!")
                    Single.just(savedAd)
                }
                .map { it.id }
    }

    private fun createSaveAdRequest(savedAdNote: String, adId: String): SavedAdResource {
        val savedAdResource = SavedAdResource()
        savedAdResource.note = savedAdNote

        val ad = Ad()
        ad.id = adId

        savedAdResource.setAdRelation(ad)

        return savedAdResource
    }

    companion object {

        private val SEPARATOR = " "
    }
}
