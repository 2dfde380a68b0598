/*
 * Produces WebCookieStore from AppModule2.provideCookiesHandler, feeding it a UrlFactory resolved
 * from its provider. WebCookieStore is also one of the inputs AuthServiceFactory takes for
 * AuthFacade.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.session.WebCookieStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthComponentFactory implements Factory<WebCookieStore> {

    private final AppModule2 module;
    private final Provider<UrlFactory> loginManagerProvider;

    public AuthComponentFactory(AppModule2 module, Provider<UrlFactory> loginManagerProvider) {
        this.module = module;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public WebCookieStore get() {
        return provide();
    }

    public WebCookieStore provide() {
        // UrlFactory is resolved on each call and then passed to the module. A null store throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideCookiesHandler(loginManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<WebCookieStore> create(AppModule2 module, Provider<UrlFactory> loginManagerProvider) {
        return new AuthComponentFactory(module, loginManagerProvider);
    }
}
