/*
 * Produces the PagingConfig binding by passing the NetworkConfig from its provider to
 * ApiModule.provideMockSettings. Every get() repeats both steps, and nothing is kept between
 * calls.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.service.mock.PagingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MockCacheFactory implements Factory<PagingConfig> {
  private final ApiModule module;

  private final Provider<NetworkConfig> resourceConfigProvider;

  public MockCacheFactory(ApiModule module, Provider<NetworkConfig> resourceConfigProvider) {
    assert module != null;
    this.module = module;
    assert resourceConfigProvider != null;
    this.resourceConfigProvider = resourceConfigProvider;
  }

  @Override
  public PagingConfig get() {
    return provideMockCache();
  }

  public PagingConfig provideMockCache() {
    // The NetworkConfig is looked up on each call. A null PagingConfig from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMockSettings(resourceConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PagingConfig> create(
      ApiModule module, Provider<NetworkConfig> resourceConfigProvider) {
    return new MockCacheFactory(module, resourceConfigProvider);
  }
}
