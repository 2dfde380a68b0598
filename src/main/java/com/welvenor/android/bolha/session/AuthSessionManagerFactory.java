/*
 * Builds AuthSessionManager instances for Dagger from four Providers, one for each constructor
 * argument. get hands off to createSessionManager, which asks every Provider again on each call.
 * Whether two managers share a dependency therefore depends on how those Providers are scoped,
 * because this factory caches nothing. The static create wraps the same four Providers in a new
 * factory.
 */
package com.welvenor.android.bolha.session;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.fcm.FcmHandler;

import javax.inject.Provider;

public final class AuthSessionManagerFactory implements dagger.internal.Factory<AuthSessionManager> {
    private final Provider<SessionManager> userStateProvider;
    private final Provider<com.welvenor.android.adio.service.auth.SessionManager> authServiceProvider;
    private final Provider<AuthFacade> authFacadeProvider;
    private final Provider<FcmHandler> pushManagerProvider;

    public AuthSessionManagerFactory(Provider<SessionManager> userStateProvider, Provider<com.welvenor.android.adio.service.auth.SessionManager> authServiceProvider, Provider<AuthFacade> authFacadeProvider, Provider<FcmHandler> pushManagerProvider) {
        this.userStateProvider = userStateProvider;
        this.authServiceProvider = authServiceProvider;
        this.authFacadeProvider = authFacadeProvider;
        this.pushManagerProvider = pushManagerProvider;
    }

    @Override
    public AuthSessionManager get() {
        return createSessionManager();
    }

    public AuthSessionManager createSessionManager() {
        // Arguments follow the constructor's order: user state, auth service, facade, push
        // handler. The two SessionManager Providers have different types, so swapping them will
        // not compile.
        return new AuthSessionManager(userStateProvider.get(), authServiceProvider.get(), authFacadeProvider.get(), pushManagerProvider.get());
    }

    public static dagger.internal.Factory<AuthSessionManager> create(Provider<SessionManager> userStateProvider, Provider<com.welvenor.android.adio.service.auth.SessionManager> authServiceProvider, Provider<AuthFacade> authFacadeProvider, Provider<FcmHandler> pushManagerProvider) {
        return new AuthSessionManagerFactory(userStateProvider, authServiceProvider, authFacadeProvider, pushManagerProvider);
    }
}
