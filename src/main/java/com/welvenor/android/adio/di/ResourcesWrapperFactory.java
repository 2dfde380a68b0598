/*
 * Answers the AnalyticsTracker binding. ServiceModule.provideResourcesWrapper returns a
 * StringProvider built on the Android Resources, so that is the object injected callers receive.
 */
package com.welvenor.android.adio.di;

import android.content.res.Resources;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new AnalyticsTracker around whatever Resources the provider returns.
 */
public final class ResourcesWrapperFactory implements Factory<AnalyticsTracker> {
  private final ServiceModule module;
  private final Provider<Resources> resourcesProvider;

  /**
   * Asserts run only when assertions are enabled.
   */
  public ResourcesWrapperFactory(ServiceModule module, Provider<Resources> resourcesProvider) {
    assert module != null;
    this.module = module;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideResourcesWrapper();
  }

  public AnalyticsTracker provideResourcesWrapper() {
    // The Resources are fetched again on each call, and a null module result fails here with this
    // message.
    return Preconditions.checkNotNull(
        module.provideResourcesWrapper(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsTracker> create(
      ServiceModule module, Provider<Resources> resourcesProvider) {
    return new ResourcesWrapperFactory(module, resourcesProvider);
  }
}
