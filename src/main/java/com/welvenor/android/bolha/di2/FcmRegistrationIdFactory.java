/*
 * Produces the String preference for the registration id. It passes RxSharedPreferences from its
 * provider to PreferencesModule.provideFcmRegistrationId, which binds the fcm_registration_id key.
 */
package com.welvenor.android.bolha.di2;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() fetches the RxSharedPreferences binding and calls the module again. A null return throws
 * NullPointerException with the message below.
 */
public final class FcmRegistrationIdFactory implements Factory<Preference<String>> {

    private final PreferencesModule module;
    private final Provider<RxSharedPreferences> preferencesProvider;

    public FcmRegistrationIdFactory(PreferencesModule module, Provider<RxSharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Preference<String> get() {
        return provide();
    }

    public Preference<String> provide() {
        // The module gives this preference an empty-string default, so callers see "" rather than
        // null when no id is stored. The Preference reads SharedPreferences when it is queried,
        // not when it is built here.
        return Preconditions.checkNotNull(module.provideFcmRegistrationId(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Preference<String>> create(PreferencesModule module, Provider<RxSharedPreferences> preferencesProvider) {
        return new FcmRegistrationIdFactory(module, preferencesProvider);
    }
}
