/*
 * Produces UrlFactory by resolving ServerUrls and passing it to
 * AppModule2.provideWebViewUrlProvider. UrlFactory is in turn what AuthComponentFactory consumes
 * to build WebCookieStore.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.ServerUrls;
import com.welvenor.android.bolha.login.UrlFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<UrlFactory> {

    private final AppModule2 module;
    private final Provider<ServerUrls> dataProvider;

    public LoginManagerFactory(AppModule2 module, Provider<ServerUrls> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public UrlFactory get() {
        return provide();
    }

    public UrlFactory provide() {
        // ServerUrls is fetched again on every call, so each UrlFactory is built from whatever
        // that provider returns at that moment. A null result throws NullPointerException.
        return Preconditions.checkNotNull(module.provideWebViewUrlProvider(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UrlFactory> create(AppModule2 module, Provider<ServerUrls> dataProvider) {
        return new LoginManagerFactory(module, dataProvider);
    }
}
