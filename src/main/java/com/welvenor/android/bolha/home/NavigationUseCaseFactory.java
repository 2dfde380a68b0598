/*
 * Creates a new NavigationUseCase on every get, reading the SessionManager provider each time.
 * Callers therefore share no use case unless a caching provider wraps this factory.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationUseCaseFactory implements Factory<NavigationUseCase> {
    private final Provider<SessionManager> authStatusProvider;

    public NavigationUseCaseFactory(Provider<SessionManager> authStatusProvider) {
        this.authStatusProvider = authStatusProvider;
    }

    @Override
    public NavigationUseCase get() {
        return new NavigationUseCase(authStatusProvider.get());
    }

    public static Factory<NavigationUseCase> create(Provider<SessionManager> authStatusProvider) {
        return new NavigationUseCaseFactory(authStatusProvider);
    }
}
