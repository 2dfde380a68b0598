/*
 * Each get resolves the preference store and then the AnalyticsTracker, calls
 * StorageModule.provideSearchPlaceholderPreference and rejects a null result with
 * NullPointerException. StringPreferenceFactory also yields a Preference<String>, but from
 * provideSearchHistoryPreference and without a tracker.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a String preference through provideSearchPlaceholderPreference. It takes the preference store
 * and the AnalyticsTracker that settingsProvider yields.
 */
public final class ServerUrlPreferenceFactory implements Factory<com.f2prateek.rx.preferences2.Preference<String>> {
    private final StorageModule module;
    
    private final Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider;
    
    /**
     * Resolved after storeProvider on each get, since arguments are evaluated left to right.
     */
    private final Provider<AnalyticsTracker> settingsProvider;

    public ServerUrlPreferenceFactory(StorageModule module,
                                      Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider,
                                      Provider<AnalyticsTracker> settingsProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public com.f2prateek.rx.preferences2.Preference<String> get() {
        // No caching here: each get calls the module again, so a single shared preference depends
        // on the component around this factory.
        return Preconditions.checkNotNull(
                            module.provideSearchPlaceholderPreference(storeProvider.get(), settingsProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.f2prateek.rx.preferences2.Preference<String>> create(StorageModule module,
                                                            Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider,
                                                            Provider<AnalyticsTracker> settingsProvider) {
        return new ServerUrlPreferenceFactory(module, storeProvider, settingsProvider);
    }
}
