/*
 * Supplies JSONResourceApi by gathering a Retrofit, a Boolean and a MockJSONResourceApi from three
 * providers and forwarding them to ApiModule.provideJsonResourceApi, which chooses the instance
 * returned. This class holds no state beyond its providers, so each get() resolves all inputs
 * again.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.mock.MockJSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class JsonResourceApiFactory implements Factory<JSONResourceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Boolean> flagProvider;

  /**
   * Supplies the type that MockJsonResourceApiFactory produces.
   */
  private final Provider<MockJSONResourceApi> mockApiProvider;

  public JsonResourceApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockJSONResourceApi> mockApiProvider) {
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
  public JSONResourceApi get() {
    return provideJsonResourceApi();
  }

  public JSONResourceApi provideJsonResourceApi() {
    // Left-to-right argument evaluation means the Retrofit, the flag and the mock API are all
    // obtained before the module runs, on every call. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideJsonResourceApi(
            retrofitProvider.get(), flagProvider.get(), mockApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JSONResourceApi> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockJSONResourceApi> mockApiProvider) {
    return new JsonResourceApiFactory(module, retrofitProvider, flagProvider, mockApiProvider);
  }
}
