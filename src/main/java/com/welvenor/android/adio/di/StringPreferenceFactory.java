/*
 * Supplies a Preference<String> by passing the RxSharedPreferences store to
 * StorageModule.provideSearchHistoryPreference on every get. A null result throws
 * NullPointerException. Unlike ServerUrlPreferenceFactory, it needs no tracker.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringPreferenceFactory implements Factory<com.f2prateek.rx.preferences2.Preference<String>> {
    private final StorageModule module;
    
    /**
     * The only input, resolved again at every get.
     */
    private final Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider;

    public StringPreferenceFactory(StorageModule module,
                                   Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public com.f2prateek.rx.preferences2.Preference<String> get() {
        return Preconditions.checkNotNull(
                            module.provideSearchHistoryPreference(storeProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.f2prateek.rx.preferences2.Preference<String>> create(StorageModule module,
                                                           Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider) {
        return new StringPreferenceFactory(module, storeProvider);
    }
}
