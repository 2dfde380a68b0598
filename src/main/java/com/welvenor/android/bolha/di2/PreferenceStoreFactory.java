package com.welvenor.android.bolha.di2;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Sits between SharedPreferencesFactory and the key-specific factories: it takes
 * SharedPreferences, and its RxSharedPreferences output is the type they consume. SharedPreferences is resolved
 * again on each get().
 */
public final class PreferenceStoreFactory implements Factory<RxSharedPreferences> {

    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferenceStoreFactory(PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public RxSharedPreferences get() {
        return provide();
    }

    public RxSharedPreferences provide() {
        return Preconditions.checkNotNull(module.provideFcmPreferences(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RxSharedPreferences> create(PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferenceStoreFactory(module, sharedPreferencesProvider);
    }
}
