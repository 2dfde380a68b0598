/*
 * Supplies the Preference<String> that StorageModule.provideTokenPreference builds over an
 * RxSharedPreferences instance. It has the same type and inputs as the two other string preference
 * factories, so the StorageModule method it calls is the only thing that sets it apart.
 */
package com.welvenor.android.adio.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<String> from provideTokenPreference, calling the module and preferencesProvider
 * again on every get().
 */
public final class TokenPreferenceFactory implements Factory<Preference<String>> {
  private final StorageModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public TokenPreferenceFactory(
      StorageModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    // checkNotNull turns a null module result into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideTokenPreference(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<String>> create(
      StorageModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    return new TokenPreferenceFactory(module, preferencesProvider);
  }
}
