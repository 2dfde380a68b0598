/*
 * Supplies DeviceApi by gathering a Retrofit, a Boolean and a MockDeviceApi from three providers
 * and passing them to ApiModule.provideDeviceApi, which picks what to return. No state is kept
 * between calls, so each get() repeats all of this.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.device.DeviceApi;
import com.welvenor.android.adio.device.MockDeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceApiFactory implements Factory<DeviceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Boolean> flagProvider;

  /**
   * Supplies the type that MockDeviceApiFactory produces.
   */
  private final Provider<MockDeviceApi> mockApiProvider;

  public DeviceApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockDeviceApi> mockApiProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert flagProvider != null;
    this.flagProvider = flagProvider;
    assert mockApiProvider != null;
    this.mockApiProvider = mockApiProvider;
  }

  @Override
  public DeviceApi get() {
    return provideDeviceApi();
  }

  public DeviceApi provideDeviceApi() {
    // Arguments are evaluated left to right, so all three providers are resolved on every call,
    // whatever the module then does with them. A null result throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideDeviceApi(retrofitProvider.get(), flagProvider.get(), mockApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceApi> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockDeviceApi> mockApiProvider) {
    return new DeviceApiFactory(module, retrofitProvider, flagProvider, mockApiProvider);
  }
}
