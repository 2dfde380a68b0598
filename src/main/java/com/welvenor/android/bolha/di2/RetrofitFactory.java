/*
 * Builds Retrofit from an OkHttpClient, a GsonConverterFactory and an HttpUrl by passing them to
 * RetrofitModule.provideRetrofit. Its Retrofit output is the type ApiServiceFactory consumes to
 * create ApiService.
 */
package com.welvenor.android.bolha.di2;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {

    private final RetrofitModule module;
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<GsonConverterFactory> gsonProvider;
    /**
     * Holds the HttpUrl provider whose value is the third argument to provideRetrofit.
     */
    private final Provider<HttpUrl> clientProvider;

    public RetrofitFactory(RetrofitModule module, Provider<OkHttpClient> okHttpProvider, Provider<GsonConverterFactory> gsonProvider, Provider<HttpUrl> clientProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        return provide();
    }

    public Retrofit provide() {
        // Each call resolves all three providers and builds anew. Whether services share one
        // Retrofit and client depends on how this binding and its inputs are scoped. A null result
        // throws NullPointerException.
        return Preconditions.checkNotNull(module.provideRetrofit(okHttpProvider.get(), gsonProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(RetrofitModule module, Provider<OkHttpClient> okHttpProvider, Provider<GsonConverterFactory> gsonProvider, Provider<HttpUrl> clientProvider) {
        return new RetrofitFactory(module, okHttpProvider, gsonProvider, clientProvider);
    }
}
