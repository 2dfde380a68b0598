/*
 * Plain value holding one suggestion's label, built from SearchSuggestionResource by the mapping
 * functions.
 */
package com.welvenor.android.adio.browse.search

data class SearchSuggestion(
    val label: String
)
