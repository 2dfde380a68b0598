/*
 * Supplies the Preference<String> that StorageModule.provideTrackingMapPreference builds from an
 * RxSharedPreferences instance. It is one of three factories with the same output type and inputs,
 * and the StorageModule method it calls is the only difference, so swapping factories changes
 * which stored string an injectee sees.
 */
package com.welvenor.android.adio.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Preference<String> built by provideTrackingMapPreference, with a fresh
 * preferencesProvider.get() on every call.
 */
public final class SecondaryStringPreferenceFactory implements Factory<Preference<String>> {
  private final StorageModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public SecondaryStringPreferenceFactory(
      StorageModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    // A null preference from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideTrackingMapPreference(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<String>> create(
      StorageModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    return new SecondaryStringPreferenceFactory(module, preferencesProvider);
  }
}
