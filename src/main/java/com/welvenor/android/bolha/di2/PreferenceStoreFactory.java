package com.welvenor.android.bolha.di2;

import android.content.SharedPreferences;

import com.d.a.a.f_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Sits between SharedPreferencesFactory and the key-specific factories: it takes
 * SharedPreferences, and its f_2 output is the type they consume. SharedPreferences is resolved
 * again on each get().
 */
public final class PreferenceStoreFactory implements Factory<f_2> {

    private final PreferencesModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferenceStoreFactory(PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public f_2 get() {
        return provide();
    }

    public f_2 provide() {
        return Preconditions.checkNotNull(module.provideFcmPreferences(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<f_2> create(PreferencesModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
        return new PreferenceStoreFactory(module, sharedPreferencesProvider);
    }
}
