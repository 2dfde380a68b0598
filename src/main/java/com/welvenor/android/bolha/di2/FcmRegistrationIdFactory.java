package com.welvenor.android.bolha.di2;

import com.d.a.a.e_2;
import com.d.a.a.f_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() fetches the f_2 binding and calls the module again. A null return throws
 * NullPointerException with the message below.
 */
public final class FcmRegistrationIdFactory implements Factory<e_2<String>> {

    private final PreferencesModule module;
    private final Provider<f_2> preferencesProvider;

    public FcmRegistrationIdFactory(PreferencesModule module, Provider<f_2> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public e_2<String> get() {
        return provide();
    }

    public e_2<String> provide() {
        return Preconditions.checkNotNull(module.provideFcmRegistrationId(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<e_2<String>> create(PreferencesModule module, Provider<f_2> preferencesProvider) {
        return new FcmRegistrationIdFactory(module, preferencesProvider);
    }
}
