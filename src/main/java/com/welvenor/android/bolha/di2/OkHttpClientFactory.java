/*
 * Builds an OkHttpClient from a Context and an HttpLoggingInterceptor via
 * AppModule2.provideOkHttpClient. Its output type matches the base client that HttpClientFactory
 * takes in.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

    private final AppModule2 module;
    private final Provider<Context> contextProvider;
    /**
     * Holds the HttpLoggingInterceptor provider whose value is the second argument to
     * provideOkHttpClient.
     */
    private final Provider<HttpLoggingInterceptor> cacheProvider;

    public OkHttpClientFactory(AppModule2 module, Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> cacheProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public OkHttpClient get() {
        return provide();
    }

    public OkHttpClient provide() {
        // Both providers are read on each call, and the module builds a client from them. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideOkHttpClient(contextProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AppModule2 module, Provider<Context> contextProvider, Provider<HttpLoggingInterceptor> cacheProvider) {
        return new OkHttpClientFactory(module, contextProvider, cacheProvider);
    }
}
