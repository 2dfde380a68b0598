/*
 * Supplies SharedPreferences by resolving a Context and calling
 * PreferencesModule.provideSharedPreferences, which opens the private preferences file named after
 * the package. It is the first step of the chain that RxSharedPreferences and the typed preference
 * bindings build on.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {

    private final PreferencesModule module;
    private final Provider<Context> contextProvider;

    public SharedPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provide();
    }

    public SharedPreferences provide() {
        // Context is read on each call. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(PreferencesModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }
}
