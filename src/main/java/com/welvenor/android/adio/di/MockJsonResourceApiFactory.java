/*
 * Builds MockJSONResourceApi from a MockRetrofit and a MockDataProvider, handing both to
 * ApiModule.provideMockJsonResourceApi. JsonResourceApiFactory takes this type as its mock
 * argument.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.mock.MockDataProvider;
import com.welvenor.android.adio.service.mock.MockJSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.MockRetrofit;

public final class MockJsonResourceApiFactory implements Factory<MockJSONResourceApi> {
  private final ApiModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  /**
   * Supplies the MockDataProvider that MockDataSourceFactory produces.
   */
  private final Provider<MockDataProvider> mockSourceProvider;

  public MockJsonResourceApiFactory(
      ApiModule module,
      Provider<MockRetrofit> mockRetrofitProvider,
      Provider<MockDataProvider> mockSourceProvider) {
    assert module != null;
    this.module = module;
    assert mockRetrofitProvider != null;
    this.mockRetrofitProvider = mockRetrofitProvider;
    assert mockSourceProvider != null;
    this.mockSourceProvider = mockSourceProvider;
  }

  @Override
  public MockJSONResourceApi get() {
    return provideMockJsonResourceApi();
  }

  public MockJSONResourceApi provideMockJsonResourceApi() {
    // The MockRetrofit is resolved first, then the data provider, and both are resolved again on
    // every call. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMockJsonResourceApi(mockRetrofitProvider.get(), mockSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockJSONResourceApi> create(
      ApiModule module,
      Provider<MockRetrofit> mockRetrofitProvider,
      Provider<MockDataProvider> mockSourceProvider) {
    return new MockJsonResourceApiFactory(module, mockRetrofitProvider, mockSourceProvider);
  }
}
