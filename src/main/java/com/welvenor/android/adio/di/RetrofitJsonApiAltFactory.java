/*
 * Supplies a Retrofit that uses a JSONAPIConverterFactory in place of Gson, built by
 * RetrofitModule.provideJsonApiRetrofit from the URL, OkHttpClient and converter factory in the
 * stored providers. RetrofitJsonApiFactory takes the same inputs but calls
 * provideSecondaryJsonApiRetrofit, so the two differ only in the module method. Every get()
 * repeats the lookups and the module call.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitJsonApiAltFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<HttpUrl> clientProvider;

  private final Provider<OkHttpClient> loggingClientProvider;

  /**
   * Yields the JSON:API converter factory handed to the module as the third argument.
   */
  private final Provider<JSONAPIConverterFactory> converterProvider;

  public RetrofitJsonApiAltFactory(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<JSONAPIConverterFactory> converterProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert loggingClientProvider != null;
    this.loggingClientProvider = loggingClientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideJsonApiRetrofit(
            clientProvider.get(), loggingClientProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<JSONAPIConverterFactory> converterProvider) {
    return new RetrofitJsonApiAltFactory(
        module, clientProvider, loggingClientProvider, converterProvider);
  }
}
