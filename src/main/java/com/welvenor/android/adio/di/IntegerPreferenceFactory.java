/*
 * Supplies a Preference<Integer> by passing the RxSharedPreferences from storeProvider to
 * StorageModule.provideLastDeviceSyncVersionPreference on every get. A null result throws
 * NullPointerException. The preference types are written fully qualified in each signature, since
 * no import for them appears.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntegerPreferenceFactory implements Factory<com.f2prateek.rx.preferences2.Preference<Integer>> {
    private final StorageModule module;
    
    /**
     * The preference store; SharedPreferencesStoreFactory supplies this type from a
     * SharedPreferences.
     */
    private final Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider;

    public IntegerPreferenceFactory(StorageModule module,
                                    Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider) {  
        assert module != null;
        this.module = module;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    @Override
    public com.f2prateek.rx.preferences2.Preference<Integer> get() {
        return Preconditions.checkNotNull(
                            module.provideLastDeviceSyncVersionPreference(storeProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.f2prateek.rx.preferences2.Preference<Integer>> create(StorageModule module,
                                                            Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> storeProvider) {
        return new IntegerPreferenceFactory(module, storeProvider);
    }
}
