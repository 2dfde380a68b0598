/*
 * Supplies a TrackingDispatcher by asking the two stored providers for an AnalyticsTracker and an
 * AudienceTracker and passing both to ServicesModule.provideCore. Nothing is cached, so every
 * get() fetches both dependencies again and builds a new dispatcher. create is a static shortcut
 * to the constructor.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.welvenor.android.adio.analytics.AnalyticsTracker;
import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreFactory implements Factory<TrackingDispatcher> {
  private final ServicesModule module;

  private final Provider<AnalyticsTracker> firstStrategyProvider;

  private final Provider<AudienceTracker> secondStrategyProvider;

  public CoreFactory(
      ServicesModule module,
      Provider<AnalyticsTracker> firstStrategyProvider,
      Provider<AudienceTracker> secondStrategyProvider) {
    // These asserts reject null arguments only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert firstStrategyProvider != null;
    this.firstStrategyProvider = firstStrategyProvider;
    assert secondStrategyProvider != null;
    this.secondStrategyProvider = secondStrategyProvider;
  }

  @Override
  public TrackingDispatcher get() {
    // The analytics provider is called before the audience provider, following argument order, and
    // a null result from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCore(firstStrategyProvider.get(), secondStrategyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingDispatcher> create(
      ServicesModule module,
      Provider<AnalyticsTracker> firstStrategyProvider,
      Provider<AudienceTracker> secondStrategyProvider) {
    return new CoreFactory(module, firstStrategyProvider, secondStrategyProvider);
  }
}
