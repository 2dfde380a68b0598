/*
 * Creates MockAuthApi by taking a MockRetrofit from its provider and passing it to
 * ApiModule.provideMockAuthApi. Each get() resolves a MockRetrofit and calls the module again,
 * with no caching in this class.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.auth.MockAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.MockRetrofit;

public final class MockAuthApiFactory implements Factory<MockAuthApi> {
  private final ApiModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  public MockAuthApiFactory(ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    assert module != null;
    this.module = module;
    assert mockRetrofitProvider != null;
    this.mockRetrofitProvider = mockRetrofitProvider;
  }

  @Override
  public MockAuthApi get() {
    return provideMockAuthApi();
  }

  public MockAuthApi provideMockAuthApi() {
    // A null from the module throws NullPointerException carrying the message below, so a bad
    // binding fails at injection time rather than at first use.
    return Preconditions.checkNotNull(
        module.provideMockAuthApi(mockRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockAuthApi> create(
      ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    return new MockAuthApiFactory(module, mockRetrofitProvider);
  }
}
