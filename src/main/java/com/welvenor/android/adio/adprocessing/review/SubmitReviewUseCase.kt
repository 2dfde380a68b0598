/*
 * Builds the request that submits a user's review of a selection tracking entry. buildUseCase
 * wraps the caller's Params in a UserReview that links to the tracking entry by id, sends it as a
 * JSON:API document and hands back only completion or error.
 */
package com.welvenor.android.adio.adprocessing.review

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource
import com.welvenor.android.adio.common.usecase.SingleUseCase
import com.welvenor.android.adio.service.JSONResourceApi
import io.reactivex.Completable
import io.reactivex.Scheduler

class SubmitReviewUseCase(
        private val resourceApi: JSONResourceApi,
        subscribeOnScheduler: Scheduler,
        observeOnScheduler: Scheduler
) : SingleUseCase<SubmitReviewUseCase.Params>(
        subscribeOnScheduler,
        observeOnScheduler
) {

    /**
     * The rating is sent as text (4 becomes "4"), and a null description is sent as "". Only the
     * id is set on the linked tracking resource, so the request carries a reference and not its
     * other fields.
     */
    override fun buildUseCase(params: Params): Completable {
        val selectionTrackingResource = SelectionTrackingResource()
        selectionTrackingResource.id = params.selectionTrackingId

        val userReview = UserReview().apply {
            rating = params.rating.toString()
            description = params.description ?: ""
            selectionTracking = selectionTrackingResource
        }

        // toCompletable drops any response value, so subscribers see only success or an error.
        return resourceApi.submitUserReview(JSONAPIDocument(userReview)).toCompletable()
    }

    data class Params(
            val selectionTrackingId: String,
            val rating: Int,
            val description: String?
    )
}
