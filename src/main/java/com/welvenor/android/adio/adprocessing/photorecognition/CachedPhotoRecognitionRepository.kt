/*
 * Serves suggested categories for a parent category id and a set of image ids. It answers from an
 * in-memory map when an equal key was stored before, and otherwise calls the JSON API, maps the
 * document, and stores the result on success. Each path is tagged with a debug log naming MEMORY
 * or NETWORK.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.service.JSONResourceApi
import io.reactivex.Single
import io.reactivex.SingleTransformer

class CachedPhotoRecognitionRepository(
    private val apiService: JSONResourceApi
) : SuggestedCategoriesRepository {

    /**
     * Entries are added only by a successful network fetch; a failed call stores nothing, so the
     * next request for that key goes to the network again.
     */
    private val cache = mutableMapOf<CacheKey, SuggestedCategories>()

    override fun fetchSuggestedCategories(
        parentCategoryId: String,
        imageIds: Set<String>
    ): Single<SuggestedCategories> =
        if (!cache.containsKey(CacheKey(parentCategoryId, imageIds))) {
            fetchFromNetwork(parentCategoryId, imageIds)
        } else {
            getFromMemory(CacheKey(parentCategoryId, imageIds))
        }

    private fun getFromMemory(cacheKey: CacheKey) =
        Single.create<SuggestedCategories> { cache[cacheKey]?.let { categories -> it.onSuccess(categories) } }
            .compose(logSource("MEMORY"))

    private fun fetchFromNetwork(rootCategoryId: String, imageIds: Set<String>): Single<SuggestedCategories> =
        apiService.getSuggestedCategories(rootCategoryId, imageIds.joinedImageIds())
            .flatMap(SuggestedCategoriesMapper.instance)
            .doOnSuccess { suggestedCategories ->
                cache[CacheKey(rootCategoryId, imageIds)] = suggestedCategories
            }
            .compose(logSource("NETWORK"))

    /**
     * Joins the ids with commas for the request, e.g. {"a", "b"} becomes "a,b"; the order follows
     * the set's iteration order.
     */
    private fun Set<String>.joinedImageIds(): String = joinToString(",")

    /**
     * Being a data class, equality compares the parent id and the set contents, so the same ids in
     * another order hit the same entry.
     */
    data class CacheKey(
        private val parentCategoryId: String,
        private val imageIds: Set<String>
    )

    private fun logSource(source: String): SingleTransformer<SuggestedCategories, SuggestedCategories> {
        return LogSourceTransformer<SuggestedCategories, SuggestedCategories>(source)
    }
}
