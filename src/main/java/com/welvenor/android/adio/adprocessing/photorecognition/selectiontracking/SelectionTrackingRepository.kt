/*
 * Submits the category the user picked, together with the full suggestion list and the ad, as a
 * JSON:API document. It then maps the resource in the server's response back to a domain
 * SelectionTracking. The base use case receives the schedulers used for subscribing and observing.
 */
package com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategories
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategoryResource
import com.welvenor.android.adio.adprocessing.photorecognition.toResources
import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import com.welvenor.android.adio.service.JSONResourceApi
import io.reactivex.Scheduler
import io.reactivex.Single

class SelectionTrackingRepository(
    private val resourceApi: JSONResourceApi,
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler
) : SingleResultUseCase<SelectionTracking, SelectionTrackingRepository.Params>(
    subscribeOnScheduler, observeOnScheduler
) {
    override fun buildUseCase(parameters: Params): Single<SelectionTracking> {
        // Only the id is set, because the ad is serialized as a relationship reference.
        val ad = Ad().apply { id = parameters.adId }

        val selectionTrackingResource = SelectionTrackingResource().apply {
            suggestedCategories = parameters.suggestedCategories.adCategoryList.toResources()
            // A relationship needs only the id, so the other constructor arguments stay null.
            chosenCategory = AdCategoryResource(null, null, null).apply { id = parameters.chosenCategoryId }
            this.ad = ad
        }

        val resourceDoc = JSONAPIDocument(selectionTrackingResource)

        // it.get() takes the primary data out of the response document before mapping.
        return resourceApi.submitPhotoRecognitionSelectionTracking(resourceDoc)
            .map { SelectionTrackingResourceMapper.map(it.get()) }
    }

    data class Params(
        val suggestedCategories: SuggestedCategories,
        val chosenCategoryId: String,
        val adId: String
    )
}
