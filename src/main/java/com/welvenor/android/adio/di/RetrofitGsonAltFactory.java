/*
 * Supplies a Retrofit by passing a base HttpUrl, an OkHttpClient and a Gson from the stored
 * providers to RetrofitModule.provideDeviceRetrofit. It matches RetrofitGsonFactory and
 * RetrofitGsonThirdFactory in inputs and differs from them only in the module method it calls. No
 * instance is cached, so every get() builds anew.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitGsonAltFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  /**
   * Yields the HttpUrl handed to the module as the first argument.
   */
  private final Provider<HttpUrl> clientProvider;

  private final Provider<OkHttpClient> loggingClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitGsonAltFactory(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert loggingClientProvider != null;
    this.loggingClientProvider = loggingClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in argument order, and a null Retrofit throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceRetrofit(
            clientProvider.get(), loggingClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitGsonAltFactory(module, clientProvider, loggingClientProvider, gsonProvider);
  }
}
