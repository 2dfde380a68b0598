/*
 * Supplies the UiCallback binding by passing the AppConfig from its provider to
 * CoreModule.provideLogger. For example, if isTrackingEnabled() is false, every get() returns the
 * same AdTrackerImpl.NONE; if it is true, each get() returns a new AdTrackerImpl.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilsProviderFactory implements Factory<UiCallback> {
  private final CoreModule module;

  private final Provider<AppConfig> featureConfigProvider;

  public UtilsProviderFactory(CoreModule module, Provider<AppConfig> featureConfigProvider) {
    assert module != null;
    this.module = module;
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public UiCallback get() {
    return provideLogger();
  }

  public UiCallback provideLogger() {
    // The AppConfig is read again on every call, so the choice reflects the config at that moment.
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLogger(featureConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UiCallback> create(
      CoreModule module, Provider<AppConfig> featureConfigProvider) {
    return new UtilsProviderFactory(module, featureConfigProvider);
  }
}
