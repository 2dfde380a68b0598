package com.welvenor.android.adio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Integer preference from provideLastDeviceSyncVersionPreference, built on the store
 * that storeProvider yields at the time of the call.
 */
public final class IntegerPreferenceFactory implements Factory<com.d.a.a.e_2<Integer>> {
    private final StorageModule module;
    
    private final Provider<com.d.a.a.f_2> storeProvider;

    public IntegerPreferenceFactory(StorageModule module,
                                    Provider<com.d.a.a.f_2> storeProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public com.d.a.a.e_2<Integer> get() {
        return Preconditions.checkNotNull(
                            module.provideLastDeviceSyncVersionPreference(storeProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.d.a.a.e_2<Integer>> create(StorageModule module,
                                                            Provider<com.d.a.a.f_2> storeProvider) {
        return new IntegerPreferenceFactory(module, storeProvider);
    }
}
