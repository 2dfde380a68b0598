/*
 * Creates MockResourceApi by passing a MockRetrofit from its provider to
 * ApiModule.provideMockResourceApi. ResourceApiFactory takes this type as its mock argument, and
 * this class caches nothing.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.mock.MockResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.MockRetrofit;

public final class MockResourceApiFactory implements Factory<MockResourceApi> {
  private final ApiModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  public MockResourceApiFactory(ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    assert module != null;
    this.module = module;
    assert mockRetrofitProvider != null;
    this.mockRetrofitProvider = mockRetrofitProvider;
  }

  @Override
  public MockResourceApi get() {
    return provideMockResourceApi();
  }

  public MockResourceApi provideMockResourceApi() {
    // Each get() resolves the MockRetrofit and calls the module again. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideMockResourceApi(mockRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockResourceApi> create(
      ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    return new MockResourceApiFactory(module, mockRetrofitProvider);
  }
}
