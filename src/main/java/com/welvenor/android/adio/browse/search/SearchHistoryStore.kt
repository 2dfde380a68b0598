/*
 * Persists SearchHistory by serializing it to JSON with Gson and keeping the string in a single
 * rx-preferences String preference, so each save replaces the whole stored history.
 */
package com.welvenor.android.adio.browse.search

import com.google.gson.Gson

class SearchHistoryStore(
        private val gson: Gson,
        private val searchHistoryPref: com.f2prateek.rx.preferences2.Preference<String>
) : SearchHistoryStorage {

    override fun getHistory(): SearchHistory = gson.fromJson(searchHistoryPref.get(), SearchHistory::class.java)

    override fun saveHistory(searchHistoryData: SearchHistory) {
        searchHistoryPref.set(gson.toJson(searchHistoryData))
    }
}
