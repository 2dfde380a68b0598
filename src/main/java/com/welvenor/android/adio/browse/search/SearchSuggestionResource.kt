/*
 * JSON:API resource of type search-suggestion; Jackson fills label, which the repository copies
 * into a plain SearchSuggestion.
 */
package com.welvenor.android.adio.browse.search

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.welvenor.android.adio.common.Resource

@Type("search-suggestion")
class SearchSuggestionResource : Resource() {

    @JsonProperty("label")
    lateinit var label: String

}
