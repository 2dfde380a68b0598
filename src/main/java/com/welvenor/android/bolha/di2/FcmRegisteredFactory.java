/*
 * Produces the Boolean preference for the server-registration flag. An RxSharedPreferences from
 * its provider goes into PreferencesModule.provideFcmRegisteredOnServer, which binds the
 * fcm_is_registered_on_server key.
 */
package com.welvenor.android.bolha.di2;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() resolves the RxSharedPreferences provider and calls the module again for the Boolean binding. A null
 * return throws NullPointerException.
 */
public final class FcmRegisteredFactory implements Factory<Preference<Boolean>> {

    private final PreferencesModule module;
    private final Provider<RxSharedPreferences> preferencesProvider;

    public FcmRegisteredFactory(PreferencesModule module, Provider<RxSharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Preference<Boolean> get() {
        return provide();
    }

    public Preference<Boolean> provide() {
        // The Preference wraps a key rather than a stored value, so later reads through it see
        // whatever SharedPreferences holds at that moment. getBoolean passes no default here, so
        // the library default of false applies when the key is absent.
        return Preconditions.checkNotNull(module.provideFcmRegisteredOnServer(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Preference<Boolean>> create(PreferencesModule module, Provider<RxSharedPreferences> preferencesProvider) {
        return new FcmRegisteredFactory(module, preferencesProvider);
    }
}
