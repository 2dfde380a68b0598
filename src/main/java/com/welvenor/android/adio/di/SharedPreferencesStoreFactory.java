/*
 * Wraps a SharedPreferences into RxSharedPreferences via StorageModule.provideRxPreferences on
 * every get. That is the store type IntegerPreferenceFactory, StringPreferenceFactory and
 * ServerUrlPreferenceFactory take as input. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesStoreFactory implements Factory<com.f2prateek.rx.preferences2.RxSharedPreferences> {
    private final StorageModule module;
    
    /**
     * Resolved at each get; the SharedPreferences instance comes from another binding.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public SharedPreferencesStoreFactory(StorageModule module,
                                         Provider<SharedPreferences> preferencesProvider) {  
        assert module != null;
        this.module = module;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public com.f2prateek.rx.preferences2.RxSharedPreferences get() {
        return Preconditions.checkNotNull(
                            module.provideRxPreferences(preferencesProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.f2prateek.rx.preferences2.RxSharedPreferences> create(StorageModule module,
                                                 Provider<SharedPreferences> preferencesProvider) {
        return new SharedPreferencesStoreFactory(module, preferencesProvider);
    }
}
