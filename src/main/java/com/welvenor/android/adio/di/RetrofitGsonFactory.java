/*
 * Builds a Retrofit through RetrofitModule.provideRetrofit from an HttpUrl, an OkHttpClient and a
 * Gson fetched from the stored providers. Its inputs match RetrofitGsonAltFactory and
 * RetrofitGsonThirdFactory, and the module method it calls is the only difference, so changing
 * which Retrofit this binding yields means changing that call. Each get() returns a new result
 * from the module.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitGsonFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  /**
   * Holds the base HttpUrl provider, whose value is passed first to the module.
   */
  private final Provider<HttpUrl> clientProvider;

  private final Provider<OkHttpClient> loggingClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitGsonFactory(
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
    // A null from provideRetrofit becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), loggingClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitGsonFactory(module, clientProvider, loggingClientProvider, gsonProvider);
  }
}
