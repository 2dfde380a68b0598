/*
 * Contract for recording seen ads and reading their ids back.
 */
package com.welvenor.android.adio.browse.adresults

import io.reactivex.Completable
import io.reactivex.Single

interface SeenAdsRepository {
    fun markAdSeen(seenAdId: String): Completable

    /**
     * Returns the ids as a set for lookup by id.
     */
    fun getSeenAdIds(): Single<Set<String>>
}
