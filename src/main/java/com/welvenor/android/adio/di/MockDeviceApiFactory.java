/*
 * Creates MockDeviceApi by passing a MockRetrofit from its provider to
 * ApiModule.provideMockDeviceApi. Its output is the mock argument that DeviceApiFactory expects,
 * and no instance is cached here.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.device.MockDeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.mock.MockRetrofit;

public final class MockDeviceApiFactory implements Factory<MockDeviceApi> {
  private final ApiModule module;

  private final Provider<MockRetrofit> mockRetrofitProvider;

  public MockDeviceApiFactory(ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    assert module != null;
    this.module = module;
    assert mockRetrofitProvider != null;
    this.mockRetrofitProvider = mockRetrofitProvider;
  }

  @Override
  public MockDeviceApi get() {
    return provideMockDeviceApi();
  }

  public MockDeviceApi provideMockDeviceApi() {
    // A new MockRetrofit lookup and module call happen on every get(). A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMockDeviceApi(mockRetrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockDeviceApi> create(
      ApiModule module, Provider<MockRetrofit> mockRetrofitProvider) {
    return new MockDeviceApiFactory(module, mockRetrofitProvider);
  }
}
