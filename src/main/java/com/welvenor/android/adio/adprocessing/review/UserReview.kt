/*
 * Describes the JSON:API "user-review" resource that holds a rating and description as attributes
 * and links one selection tracking resource as a relationship.
 */
package com.welvenor.android.adio.adprocessing.review

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingResource
import com.welvenor.android.adio.common.Resource

@Type("user-review")
class UserReview : Resource() {

    @field:JsonProperty("rating")
    var rating: String? = null

    @field:JsonProperty("description")
    var description: String? = null

    @Relationship("selectionTracking")
    var selectionTracking: SelectionTrackingResource? = null
}
