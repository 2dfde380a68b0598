package com.welvenor.android.bolha.di2;

import com.d.a.a.e_2;
import com.d.a.a.f_2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() resolves the f_2 provider and calls the module again for the Boolean binding. A null
 * return throws NullPointerException.
 */
public final class FcmRegisteredFactory implements Factory<e_2<Boolean>> {

    private final PreferencesModule module;
    private final Provider<f_2> preferencesProvider;

    public FcmRegisteredFactory(PreferencesModule module, Provider<f_2> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public e_2<Boolean> get() {
        return provide();
    }

    public e_2<Boolean> provide() {
        return Preconditions.checkNotNull(module.provideFcmRegisteredOnServer(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<e_2<Boolean>> create(PreferencesModule module, Provider<f_2> preferencesProvider) {
        return new FcmRegisteredFactory(module, preferencesProvider);
    }
}
