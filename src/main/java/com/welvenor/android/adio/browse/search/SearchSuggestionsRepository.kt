/*
 * Source of suggestions for a search term, emitted once as a Single list or as an error.
 */
package com.welvenor.android.adio.browse.search

import io.reactivex.Single

interface SearchSuggestionsRepository {
    fun fetchSearchSuggestions(searchTerm: String): Single<List<SearchSuggestion>>
}
