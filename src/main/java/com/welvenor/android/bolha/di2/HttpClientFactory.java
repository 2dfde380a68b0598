/*
 * Builds an OkHttpClient from a base OkHttpClient, an AuthInterceptor and a TokenAuthenticator,
 * handing all three to HttpClientModule.provideHttpClient. Its input and output share the
 * OkHttpClient type. The okHttpProvider given here therefore has to be a different binding from
 * the one this factory serves, or get() would recurse into itself.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.bolha.data.api.AuthInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {

    private final HttpClientModule module;
    private final Provider<OkHttpClient> okHttpProvider;
    private final Provider<AuthInterceptor> apiProvider;
    private final Provider<TokenAuthenticator> authProvider;

    public HttpClientFactory(HttpClientModule module, Provider<OkHttpClient> okHttpProvider, Provider<AuthInterceptor> apiProvider, Provider<TokenAuthenticator> authProvider) {
        this.module = module;
        this.okHttpProvider = okHttpProvider;
        this.apiProvider = apiProvider;
        this.authProvider = authProvider;
    }

    @Override
    public OkHttpClient get() {
        return provide();
    }

    public OkHttpClient provide() {
        // All three providers are read on every call before the module runs. A null client throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideHttpClient(okHttpProvider.get(), apiProvider.get(), authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(HttpClientModule module, Provider<OkHttpClient> okHttpProvider, Provider<AuthInterceptor> apiProvider, Provider<TokenAuthenticator> authProvider) {
        return new HttpClientFactory(module, okHttpProvider, apiProvider, authProvider);
    }
}
