/*
 * Supplies the ApiVersionProvider returned by FeatureFlagsModule.provideFeatureFlags(). get() and
 * provide() both call the module again each time. Preconditions.checkNotNull makes a null result
 * fail at once with a NullPointerException instead of reaching the consumer.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.config.ApiVersionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory {
  private final FeatureFlagsModule module;

  @Override
  public Object get() {
    return provide();
  }

  public PreferencesFactory(FeatureFlagsModule module) {
    this.module = module;
  }

  public ApiVersionProvider provide() {
    return Preconditions.checkNotNull(module.provideFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiVersionProvider> create(
      FeatureFlagsModule module) {
    return new PreferencesFactory(module);
  }
}
