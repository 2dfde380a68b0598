/*
 * Runs the photo recognition use case. It asks the repository for suggested categories for a
 * parent category and a set of image ids, then trims the list before emission. Scheduling comes
 * from the SingleResultUseCase base, which receives both schedulers.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.common.usecase.SingleResultUseCase

import io.reactivex.Scheduler
import io.reactivex.Single

import kotlin.math.min

class PhotoRecognitionPresenter constructor(
    private val photoRecognitionRepository: SuggestedCategoriesRepository,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleResultUseCase<SuggestedCategories, PhotoRecognitionPresenter.Params>(subscribeOnScheduler, observeOnScheduler) {

    /**
     * Gives value equality over parent id and the image id list, so two requests built separately
     * compare equal when their contents match.
     */
    class Params(val parentCategoryId: String, val imageIds: List<String>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Params) {
                return this.parentCategoryId == other.parentCategoryId
                        && this.imageIds == other.imageIds
            }
            return false
        }

        /**
         * Combines the same two fields that equals uses, which keeps equal Params in the same hash
         * bucket.
         */
        override fun hashCode(): Int {
            var result = parentCategoryId.hashCode()
            result = 31 * result + imageIds.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(parentCategoryId=$parentCategoryId, imageIds=$imageIds)"
        }
    }

    companion object {
        /**
         * This is the upper limit on suggestions returned to callers.
         */
        private var maxResults = 3
    }

    override fun buildUseCase(params: Params): Single<SuggestedCategories> {
        // Keeps at most maxResults suggested categories
        return photoRecognitionRepository.fetchSuggestedCategories(params.parentCategoryId, params.imageIds.toHashSet())
                .map {
                    // With five categories, subList(0, 3) keeps the first three. With two, it
                    // keeps both, and an empty list stays empty. The result is a view onto the
                    // repository's list, and the subtitle passes through unchanged.
                    SuggestedCategories(
                            adCategoryList = it.adCategoryList.subList(0, min(it.adCategoryList.size, maxResults)),
                            categorySelectSubtitle = it.categorySelectSubtitle
                    )
                }
    }
}
