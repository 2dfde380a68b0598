/*
 * Provides persistence: a Room database named "adio-db" with its ad results DAO, the app's private
 * SharedPreferences wrapped in RxSharedPreferences, and typed preference entries for token, user,
 * search history, search placeholder, tracking map and device sync version. Search history storage
 * combines Gson with a string preference.
 */
package com.welvenor.android.adio.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.arch.persistence.room.Room
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.welvenor.android.adio.browse.search.SearchHistoryStorage
import com.welvenor.android.adio.browse.search.SearchHistoryStore
import com.welvenor.android.adio.common.resources.AnalyticsTracker
import com.welvenor.android.adio.database.AdioDatabase
import dagger.Module
import dagger.Provides

@Module
open class StorageModule {

    /**
     * Unscoped, so each injection builds a new Room database object over the same "adio-db" file.
     */
    @Provides
    open fun provideDatabase(context: Context): AdioDatabase =
        Room.databaseBuilder(context, AdioDatabase::class.java, "adio-db")
            .build()

    @Provides
    open fun provideAdResultsDao(adioDatabase: AdioDatabase) =
        adioDatabase.getAdResultsDao()


    @Provides
    open fun provideSharedPreferences(app: Application): SharedPreferences {
        // The preferences file is named after the package, and MODE_PRIVATE limits access to this
        // app.
        return app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    }

    @Provides
    open fun provideRxPreferences(prefs: SharedPreferences): RxSharedPreferences {
        return RxSharedPreferences.create(prefs)
    }

    /**
     * The JSON-holding string preferences here and below default to "{}", an empty JSON object, so
     * a value read before anything is stored is still valid JSON.
     */
    @Provides
    open fun provideTokenPreference(prefs: RxSharedPreferences): Preference<String> {
        return prefs.getString("token-preference", "{}")
    }

    @Provides
    open fun provideLastDeviceSyncVersionPreference(prefs: RxSharedPreferences): Preference<Int> {
        // Returns 0 until a sync version code has been stored.
        return prefs.getInteger("last-device-sync-app-version-code", 0)
    }

    @Provides
    open fun provideUserPreference(prefs: RxSharedPreferences): Preference<String> {
        return prefs.getString("user-preference", "{}")
    }

    @Provides
    open fun provideSearchHistoryPreference(prefs: RxSharedPreferences): Preference<String> {
        return prefs.getString("search-history-data-json", "{}")
    }

    /**
     * The default text comes from AnalyticsTracker.getDefaultSearchPlaceholder and is fetched when
     * this preference is provided.
     */
    @Provides
    open fun provideSearchPlaceholderPreference(prefs: RxSharedPreferences,
                                                stringProvider: AnalyticsTracker): Preference<String> {
        return prefs.getString("search-placeholder", stringProvider.getDefaultSearchPlaceholder())
    }

    @Provides
    open fun provideTrackingMapPreference(prefs: RxSharedPreferences): Preference<String> {
        return prefs.getString("tracking_map_preference", "{}")
    }

    /**
     * SearchHistoryStore receives Gson plus a string preference and is handed out as a
     * SearchHistoryStorage.
     */
    @Provides
    open fun provideSearchHistory(gson: Gson,
                                  searchHistoryPref: Preference<String>): SearchHistoryStorage {
        return SearchHistoryStore(gson, searchHistoryPref)
    }
}
