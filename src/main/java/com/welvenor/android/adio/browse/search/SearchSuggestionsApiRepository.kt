/*
 * Fetches suggestions for a term from the JSON:API service, takes the resource list out of the
 * response with get() and maps each entry to SearchSuggestion; an error passes through the Single
 * unchanged.
 */
package com.welvenor.android.adio.browse.search

import com.welvenor.android.adio.service.JSONResourceApi
import io.reactivex.Single

class SearchSuggestionsApiRepository(
        private val jsonResourceApi: JSONResourceApi
) : SearchSuggestionsRepository {

    override fun fetchSearchSuggestions(searchTerm: String): Single<List<SearchSuggestion>> =
            jsonResourceApi.getSearchSuggestions(searchTerm).map { it.get().mapToSearchSuggestions() }
}
