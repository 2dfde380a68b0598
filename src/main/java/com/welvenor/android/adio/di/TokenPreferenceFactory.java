package com.welvenor.android.adio.di;

import com.d.a.a.e_2;
import com.d.a.a.f_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the e_2<String> from provideTokenPreference, calling the module and preferencesProvider
 * again on every get().
 */
public final class TokenPreferenceFactory implements Factory<e_2<String>> {
  private final StorageModule module;

  private final Provider<f_2> preferencesProvider;

  public TokenPreferenceFactory(
      StorageModule module,
      Provider<f_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public e_2<String> get() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTokenPreference(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2<String>> create(
      StorageModule module,
      Provider<f_2> preferencesProvider) {
    return new TokenPreferenceFactory(module, preferencesProvider);
  }
}
