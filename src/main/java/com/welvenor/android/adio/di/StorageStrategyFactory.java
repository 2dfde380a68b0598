/*
 * Supplies the AudienceTracker by passing a Context and the AppConfig to
 * ServicesModule.provideStorageStrategy. That method returns a GemiusAudienceTracker when the
 * config's CategoryPair has Gemius settings and AudienceTracker.NO_OP otherwise. Both providers
 * are read again on every get().
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import javax.inject.Provider;

import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageStrategyFactory implements Factory<AudienceTracker> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> configProvider;

  public StorageStrategyFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  @Override
  public AudienceTracker get() {
    // The Context is fetched even when the module returns NO_OP and does not use it, and a null
    // tracker throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStorageStrategy(contextProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudienceTracker> create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider) {
    return new StorageStrategyFactory(module, contextProvider, configProvider);
  }
}
