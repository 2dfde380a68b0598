package com.welvenor.android.adio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the String preference from provideSearchHistoryPreference. SearchRepositoryFactory
 * takes a provider of this same type.
 */
public final class StringPreferenceFactory implements Factory<com.d.a.a.e_2<String>> {
    private final StorageModule module;
    
    private final Provider<com.d.a.a.f_2> storeProvider;

    public StringPreferenceFactory(StorageModule module,
                                   Provider<com.d.a.a.f_2> storeProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public com.d.a.a.e_2<String> get() {
        return Preconditions.checkNotNull(
                            module.provideSearchHistoryPreference(storeProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.d.a.a.e_2<String>> create(StorageModule module,
                                                           Provider<com.d.a.a.f_2> storeProvider) {
        return new StringPreferenceFactory(module, storeProvider);
    }
}
