/*
 * Supplies ResourceApi by gathering a Retrofit, a Boolean and a MockResourceApi from three
 * providers and passing them to ApiModule.provideResourceApi, which decides what to return. No
 * state is kept between calls.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.mock.MockResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ResourceApiFactory implements Factory<ResourceApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Boolean> flagProvider;

  /**
   * Supplies the type that MockResourceApiFactory produces.
   */
  private final Provider<MockResourceApi> mockApiProvider;

  public ResourceApiFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockResourceApi> mockApiProvider) {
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
  public ResourceApi get() {
    return provideResourceApi();
  }

  public ResourceApi provideResourceApi() {
    // Arguments are evaluated left to right, so the Retrofit, the flag and the mock API are all
    // resolved on every call before the module runs, whichever of them it uses. A null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideResourceApi(retrofitProvider.get(), flagProvider.get(), mockApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceApi> create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<Boolean> flagProvider,
      Provider<MockResourceApi> mockApiProvider) {
    return new ResourceApiFactory(module, retrofitProvider, flagProvider, mockApiProvider);
  }
}
