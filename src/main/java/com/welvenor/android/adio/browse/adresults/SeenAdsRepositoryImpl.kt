/*
 * Stores seen ad ids through the DAO and caches them in memory. A read reloads the set only when
 * it is stale, and each mark inserts a row and then marks the cache stale. All of this work runs
 * when the returned Single or Completable is subscribed.
 */
package com.welvenor.android.adio.browse.adresults

import io.reactivex.Completable
import io.reactivex.Single

class SeenAdsRepositoryImpl(private val seenAdsDao: SeenAdsDao) : SeenAdsRepository {

    /**
     * Filled on the first read, because cacheStale starts true.
     */
    private lateinit var seenAdsIdsCache: Set<String>
    private var cacheStale = true

    override fun getSeenAdIds(): Single<Set<String>> {
        return Single.create { singleEmitter ->
            when (cacheStale) {
                true -> {
                    seenAdsIdsCache =
                            seenAdsDao.getSeenAds().map { it.adId }.toHashSet()
                    cacheStale = false
                }
                false -> {
                }
            }
            singleEmitter.onSuccess(seenAdsIdsCache)
        }
    }

    override fun markAdSeen(seenAdId: String): Completable {
        return Completable.create { completableEmitter ->
            val seenAd = SeenAd(seenAdId)
            seenAdsDao.insert(seenAd)
            // The next read reloads, so the new id shows up.
            cacheStale = true
            completableEmitter.onComplete()
        }
    }
}
