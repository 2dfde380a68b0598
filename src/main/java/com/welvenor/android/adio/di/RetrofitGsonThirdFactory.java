/*
 * Supplies a Retrofit from RetrofitModule.provideRetrofitWithRx, feeding it the HttpUrl,
 * OkHttpClient and Gson taken from its providers. It is one of three Gson-based Retrofit factories
 * with identical inputs, set apart only by the module method invoked. No result is kept, so each
 * get() asks all three providers and the module again.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitGsonThirdFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<HttpUrl> clientProvider;

  /**
   * Yields the OkHttpClient passed second, between the URL and the Gson.
   */
  private final Provider<OkHttpClient> loggingClientProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitGsonThirdFactory(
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
    // Evaluation order is URL, client, then Gson, and a null from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofitWithRx(
            clientProvider.get(), loggingClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitGsonThirdFactory(module, clientProvider, loggingClientProvider, gsonProvider);
  }
}
