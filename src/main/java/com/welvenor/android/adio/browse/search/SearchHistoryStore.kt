package com.welvenor.android.adio.browse.search

import com.google.gson.Gson

class SearchHistoryStore(
        private val gson: Gson,
        private val searchHistoryPref: com.d.a.a.e_2<String>
) : SearchHistoryStorage {

    /**
     * Parses the whole stored JSON string into history with Gson.
     */
    override fun getHistory(): SearchHistoryData = gson.fromJson(searchHistoryPref.a(), SearchHistoryData::class.java)

    /**
     * Replaces the stored string with the full history.
     */
    override fun saveHistory(searchHistoryData: SearchHistoryData) {
        searchHistoryPref.a(gson.toJson(searchHistoryData))
    }
}
