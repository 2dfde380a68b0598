/*
 * Produces a Retrofit through RetrofitModule.provideSecondaryJsonApiRetrofit, passing the HttpUrl,
 * OkHttpClient and JSONAPIConverterFactory read from its providers. It mirrors
 * RetrofitJsonApiAltFactory input for input but calls a different module method, which is what
 * sets the two bindings apart. Nothing is cached here, so each get() yields the module's fresh
 * result.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitJsonApiFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<HttpUrl> clientProvider;

  private final Provider<OkHttpClient> loggingClientProvider;

  private final Provider<JSONAPIConverterFactory> converterProvider;

  public RetrofitJsonApiFactory(
      RetrofitModule module,
      Provider<HttpUrl> clientProvider,
      Provider<OkHttpClient> loggingClientProvider,
      Provider<JSONAPIConverterFactory> converterProvider) {
    // These asserts catch null wiring only when assertions are enabled; otherwise a null provider
    // fails with NullPointerException at get().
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
    // Providers are called in argument order: URL, client, converter.
    return Preconditions.checkNotNull(
        module.provideSecondaryJsonApiRetrofit(
            clientProvider.get(), loggingClientProvider.get(), converterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
          RetrofitModule module,
          Provider<HttpUrl> clientProvider,
          Provider<OkHttpClient> loggingClientProvider,
          Provider<JSONAPIConverterFactory> converterProvider) {
    return new RetrofitJsonApiFactory(
        module, clientProvider, loggingClientProvider, converterProvider);
  }
}
