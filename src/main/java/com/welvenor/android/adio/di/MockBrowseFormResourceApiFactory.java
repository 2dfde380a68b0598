/*
 * Builds MockBrowseFormResourceApi from a MockRetrofit and a MockDataProvider, forwarding both to
 * ApiModule.provideMockBrowseFormResourceApi. The result has the type that
 * BrowseFormResourceApiFactory takes for its mock argument.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.mock.MockBrowseFormResourceApi;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.MockRetrofit;

public final class MockBrowseFormResourceApiFactory implements Factory<MockBrowseFormResourceApi> {
  private final ApiModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  /**
   * Supplies the MockDataProvider that is passed on to the module; MockDataSourceFactory produces
   * this type.
   */
  private final Provider<MockDataProvider> mockSourceProvider;

  public MockBrowseFormResourceApiFactory(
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
  public MockBrowseFormResourceApi get() {
    return provideMockBrowseFormResourceApi();
  }

  public MockBrowseFormResourceApi provideMockBrowseFormResourceApi() {
    // The MockRetrofit is resolved before the data provider, and both are fetched anew on every
    // call. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMockBrowseFormResourceApi(
            mockRetrofitProvider.get(), mockSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockBrowseFormResourceApi> create(
      ApiModule module,
      Provider<MockRetrofit> mockRetrofitProvider,
      Provider<MockDataProvider> mockSourceProvider) {
    return new MockBrowseFormResourceApiFactory(module, mockRetrofitProvider, mockSourceProvider);
  }
}
