/*
 * Produces AppSettings by passing the AppConfig from its provider to
 * ApiModule.provideCommonConfig. FlagFactory and ConfigStringFactory both take AppSettings as
 * input, and this class caches nothing.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<AppSettings> {
  private final ApiModule module;

  private final Provider<AppConfig> featureConfigProvider;

  public SettingsFactory(ApiModule module, Provider<AppConfig> featureConfigProvider) {
    assert module != null;
    this.module = module;
    assert featureConfigProvider != null;
    this.featureConfigProvider = featureConfigProvider;
  }

  @Override
  public AppSettings get() {
    return provideSettings();
  }

  public AppSettings provideSettings() {
    // Each get() fetches the AppConfig and calls the module again. A null AppSettings throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCommonConfig(featureConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSettings> create(
      ApiModule module, Provider<AppConfig> featureConfigProvider) {
    return new SettingsFactory(module, featureConfigProvider);
  }
}
