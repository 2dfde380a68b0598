package com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking

import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategoryResource
import com.welvenor.android.adio.ads.Ad
import com.welvenor.android.adio.common.Resource

/**
 * Carries the user's photo recognition category selection.
 *
 * The list of suggestions and the chosen category are not nested, but are instead referenced
 * as relationships.
 */
@Type("selection-tracking")
class SelectionTrackingResource : Resource() {

    /**
     * Relationship names are JSON:API keys the server reads, so renaming them changes the payload.
     */
    @Relationship("suggestedCategories")
    var suggestedCategories: List<AdCategoryResource>? = null

    @Relationship("chosenCategory")
    var chosenCategory: AdCategoryResource? = null

    @Relationship("ad")
    var ad: Ad? = null

    /**
     * Taken from the document meta; null when the response sends none.
     */
    @Meta
    var meta: SelectionTrackingResourceMeta? = null
}
