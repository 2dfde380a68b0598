/*
 * Abstraction for loading and saving the complete SearchHistory as one value.
 */
package com.welvenor.android.adio.browse.search

interface SearchHistoryStorage {
    fun getHistory(): SearchHistory
    fun saveHistory(searchHistoryData: SearchHistory)
}
