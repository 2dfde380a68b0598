/*
 * Dagger factory that builds a new AuthorizationInterceptor on every get call, asking the provider
 * for the SessionManager each time.
 */
package com.welvenor.android.adio.service.auth;

import javax.inject.Provider;

public final class AuthorizationInterceptorFactory implements dagger.internal.Factory<AuthorizationInterceptor> {
  private final Provider<SessionManager> sessionProvider;

  public AuthorizationInterceptorFactory(Provider<SessionManager> sessionProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, inside
    // get.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthorizationInterceptor get() {
    return new AuthorizationInterceptor(sessionProvider.get());
  }

  public static dagger.internal.Factory<AuthorizationInterceptor> create(Provider<SessionManager> sessionProvider) {
    return new AuthorizationInterceptorFactory(sessionProvider);
  }
}
