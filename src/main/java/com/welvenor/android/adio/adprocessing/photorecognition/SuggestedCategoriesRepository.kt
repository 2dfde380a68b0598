/*
 * Contract for fetching category suggestions for an ad's image ids as a Single.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import io.reactivex.Single

interface SuggestedCategoriesRepository {
    fun fetchSuggestedCategories(adId: String, imageIds: Set<String>): Single<SuggestedCategories>
}
