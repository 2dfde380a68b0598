/*
 * Assembles AuthFacade from four inputs: CookieSource, CookieDispatcher, WebCookieStore and
 * SessionManager. It resolves each provider and passes the values to
 * AppModule2.provideCookiesManager. The WebCookieStore input is the type AuthComponentFactory
 * produces, and that factory depends in turn on UrlFactory. When wired that way, one get() here
 * can pull a chain of bindings. Nothing is cached, so each call repeats the resolution.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.session.WebCookieStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthServiceFactory implements Factory<AuthFacade> {

    private final AppModule2 module;
    private final Provider<CookieSource> authProvider;
    private final Provider<CookieDispatcher> tokenProvider;
    private final Provider<WebCookieStore> authComponentProvider;
    private final Provider<SessionManager> deviceProvider;

    public AuthServiceFactory(AppModule2 module, Provider<CookieSource> authProvider, Provider<CookieDispatcher> tokenProvider, Provider<WebCookieStore> authComponentProvider, Provider<SessionManager> deviceProvider) {
        this.module = module;
        this.authProvider = authProvider;
        this.tokenProvider = tokenProvider;
        this.authComponentProvider = authComponentProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public AuthFacade get() {
        return provide();
    }

    public AuthFacade provide() {
        // Providers are resolved left to right before the module runs, so a failure in an earlier
        // one skips the later ones. A null facade throws NullPointerException.
        return Preconditions.checkNotNull(module.provideCookiesManager(authProvider.get(), tokenProvider.get(), authComponentProvider.get(), deviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AuthFacade> create(AppModule2 module, Provider<CookieSource> authProvider, Provider<CookieDispatcher> tokenProvider, Provider<WebCookieStore> authComponentProvider, Provider<SessionManager> deviceProvider) {
        return new AuthServiceFactory(module, authProvider, tokenProvider, authComponentProvider, deviceProvider);
    }
}
