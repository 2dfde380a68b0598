/*
 * Supplies the AnalyticsTracker by fetching a Context, the AppConfig and the SessionManager and
 * passing them to ServicesModule.provideResourceStrategy. That method returns a
 * GoogleAnalyticsTracker when the config's CategoryPair carries analytics settings and
 * AnalyticsTracker.NO_OP otherwise. The null check below means injectees never receive null. Each
 * get() repeats all three lookups.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import javax.inject.Provider;

import com.welvenor.android.adio.analytics.AnalyticsTracker;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceStrategyFactory implements Factory<AnalyticsTracker> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> configProvider;

  /**
   * Supplies the SessionManager, which the module uses only in the Google tracker branch.
   */
  private final Provider<SessionManager> resourceProvider;

  public ResourceStrategyFactory(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider,
      Provider<SessionManager> resourceProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert resourceProvider != null;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // All three lookups run even when the module ends up returning NO_OP.
    return Preconditions.checkNotNull(
        module.provideResourceStrategy(contextProvider.get(), configProvider.get(), resourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(
      ServicesModule module,
      Provider<Context> contextProvider,
      Provider<AppConfig> configProvider,
      Provider<SessionManager> resourceProvider) {
    return new ResourceStrategyFactory(module, contextProvider, configProvider, resourceProvider);
  }
}
