/*
 * Supplies SearchHistoryStorage by passing a Gson and a String preference to
 * StorageModule.provideSearchHistory on every get. Both providers are resolved in that order
 * before the call. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.search.SearchHistoryStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRepositoryFactory implements Factory<SearchHistoryStorage> {
    private final StorageModule module;
    
    /**
     * Yields the Gson handed to the module as the first argument.
     */
    private final Provider<com.google.gson.Gson> gsonProvider;
    
    /**
     * Typed only as Preference<String>. Two factories here supply that type,
     * StringPreferenceFactory and ServerUrlPreferenceFactory, so which one arrives depends on what
     * create receives.
     */
    private final Provider<com.f2prateek.rx.preferences2.Preference<String>> preferenceProvider;

    public SearchRepositoryFactory(StorageModule module,
                                   Provider<com.google.gson.Gson> gsonProvider,
                                   Provider<com.f2prateek.rx.preferences2.Preference<String>> preferenceProvider) {  
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public SearchHistoryStorage get() {
        return Preconditions.checkNotNull(
                            module.provideSearchHistory(gsonProvider.get(), preferenceProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SearchHistoryStorage> create(StorageModule module,
                                                             Provider<com.google.gson.Gson> gsonProvider,
                                                             Provider<com.f2prateek.rx.preferences2.Preference<String>> preferenceProvider) {
        return new SearchRepositoryFactory(module, gsonProvider, preferenceProvider);
    }
}
