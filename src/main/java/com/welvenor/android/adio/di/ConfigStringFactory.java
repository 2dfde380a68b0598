/*
 * Produces a String binding by reading AppSettings from its provider and passing it to
 * AuthModule.provideAuthHeader. This class adds only the null check, so the string's content is
 * decided entirely by the module.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigStringFactory implements Factory<String> {
  private final AuthModule module;

  private final Provider<AppSettings> settingsProvider;

  public ConfigStringFactory(AuthModule module, Provider<AppSettings> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    return provideConfigString();
  }

  /**
   * AppSettings is looked up anew and the module called on every get(), so the string is
   * recomputed each time. A null from the module throws NullPointerException here.
   */
  public String provideConfigString() {
    return Preconditions.checkNotNull(
        module.provideAuthHeader(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AuthModule module, Provider<AppSettings> settingsProvider) {
    return new ConfigStringFactory(module, settingsProvider);
  }
}
