/*
 * Converts suggestion resources to SearchSuggestion values one by one, keeping their order and
 * copying only the label.
 */
package com.welvenor.android.adio.browse.search

fun List<SearchSuggestionResource>.mapToSearchSuggestions() = map {
    it.toSearchSuggestion()
}

fun SearchSuggestionResource.toSearchSuggestion() = SearchSuggestion(label)
