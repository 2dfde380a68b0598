/*
 * Supplies the client that AdioNetworkModule.provideAuthedHttpClient builds under the "Authed"
 * name. get resolves seven providers left to right and passes them on. The module sets the token
 * authenticator and adds the headers, authorization and cookie interceptors in that order.
 * configureClient then appends logging and the optional socket factory. For example, with logging
 * enabled and the certificate flag off, requests pass headers, authorization, cookie, then
 * logging, and no custom socket factory is set.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.service.HeadersInterceptor;
import com.welvenor.android.adio.service.auth.AuthorizationInterceptor;
import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.adio.service.auth.cookie.CookieInterceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AuthedHttpClientFactory implements Factory<OkHttpClient> {
    private final AdioNetworkModule module;
    
    private final Provider<Application> applicationProvider;
    
    /**
     * Read twice by configureClient: once for the logging switch and once for the certificate
     * flag.
     */
    private final Provider<NetworkConfig> networkConfigProvider;
    
    /**
     * Installed with authenticator(), not as an interceptor, so it runs on credential challenges
     * rather than on every request.
     */
    private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
    
    /**
     * Runs first of the three interceptors, so the request reaching the authorization interceptor
     * has already passed through it.
     */
    private final Provider<HeadersInterceptor> headersInterceptorProvider;
    
    /**
     * Runs second, between the headers interceptor and the cookie interceptor.
     */
    private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;
    
    /**
     * Last of the three added interceptors, placed just before any logging.
     */
    private final Provider<CookieInterceptor> cookieInterceptorProvider;
    
    /**
     * Appended after the cookie interceptor when logging is enabled, so it logs requests as the
     * other three left them.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public AuthedHttpClientFactory(AdioNetworkModule module,
                                   Provider<Application> applicationProvider,
                                   Provider<NetworkConfig> networkConfigProvider,
                                   Provider<TokenAuthenticator> tokenAuthenticatorProvider,
                                   Provider<HeadersInterceptor> headersInterceptorProvider,
                                   Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
                                   Provider<CookieInterceptor> cookieInterceptorProvider,
                                   Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {  
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert networkConfigProvider != null;
        this.networkConfigProvider = networkConfigProvider;
        assert tokenAuthenticatorProvider != null;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
        assert headersInterceptorProvider != null;
        this.headersInterceptorProvider = headersInterceptorProvider;
        assert authorizationInterceptorProvider != null;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        assert cookieInterceptorProvider != null;
        this.cookieInterceptorProvider = cookieInterceptorProvider;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get builds a fresh client through build() after evaluating the seven providers in
        // order. A null result throws NullPointerException.
        return Preconditions.checkNotNull(
                            module.provideAuthedHttpClient(applicationProvider.get(), networkConfigProvider.get(), tokenAuthenticatorProvider.get(), headersInterceptorProvider.get(), authorizationInterceptorProvider.get(), cookieInterceptorProvider.get(), loggingInterceptorProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(AdioNetworkModule module,
                                                          Provider<Application> applicationProvider,
                                                          Provider<NetworkConfig> networkConfigProvider,
                                                          Provider<TokenAuthenticator> tokenAuthenticatorProvider,
                                                          Provider<HeadersInterceptor> headersInterceptorProvider,
                                                          Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
                                                          Provider<CookieInterceptor> cookieInterceptorProvider,
                                                          Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new AuthedHttpClientFactory(module, applicationProvider, networkConfigProvider, tokenAuthenticatorProvider, headersInterceptorProvider, authorizationInterceptorProvider, cookieInterceptorProvider, loggingInterceptorProvider);
    }
}
