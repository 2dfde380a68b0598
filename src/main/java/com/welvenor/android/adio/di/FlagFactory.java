/*
 * Produces the Boolean binding by passing the current AppSettings to ApiModule.provideMockEnabled.
 * Because the result is a boxed Boolean, the null check guards against the module returning null
 * rather than true or false.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlagFactory implements Factory<Boolean> {
  private final ApiModule module;

  private final Provider<AppSettings> settingsProvider;

  public FlagFactory(ApiModule module, Provider<AppSettings> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Boolean get() {
    return provideFlag();
  }

  public Boolean provideFlag() {
    // Settings are fetched and the module is asked on every get(); no previous answer is
    // remembered.
    return Preconditions.checkNotNull(
        module.provideMockEnabled(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ApiModule module, Provider<AppSettings> settingsProvider) {
    return new FlagFactory(module, settingsProvider);
  }
}
