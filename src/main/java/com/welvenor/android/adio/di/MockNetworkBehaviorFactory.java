/*
 * Supplies the Retrofit mock NetworkBehavior by passing a PagingConfig from the stored provider
 * into ApiModule.provideNetworkBehavior on every get(). No instance is kept, so each call returns
 * whatever the module produces for a fresh config lookup.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.welvenor.android.adio.service.mock.PagingConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.mock.NetworkBehavior;

public final class MockNetworkBehaviorFactory implements Factory<NetworkBehavior> {
  private final ApiModule module;

  private final Provider<PagingConfig> mockServiceProvider;

  public MockNetworkBehaviorFactory(
      ApiModule module,
      Provider<PagingConfig> mockServiceProvider) {
    assert module != null;
    this.module = module;
    assert mockServiceProvider != null;
    this.mockServiceProvider = mockServiceProvider;
  }

  @Override
  public NetworkBehavior get() {
    // A null from the module raises NullPointerException with the message below instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideNetworkBehavior(mockServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkBehavior> create(
      ApiModule module,
      Provider<PagingConfig> mockServiceProvider) {
    return new MockNetworkBehaviorFactory(module, mockServiceProvider);
  }
}
