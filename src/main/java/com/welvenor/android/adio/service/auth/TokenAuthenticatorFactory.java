/*
 * Dagger factory that creates a new TokenAuthenticator on each get, each time with whatever
 * SessionManager its provider returns.
 */
package com.welvenor.android.adio.service.auth;

import javax.inject.Provider;

public final class TokenAuthenticatorFactory implements dagger.internal.Factory<TokenAuthenticator> {
  private final Provider<SessionManager> sessionProvider;

  public TokenAuthenticatorFactory(Provider<SessionManager> sessionProvider) {
    // Enforced only when Java assertions are on; otherwise a null provider surfaces later, in get.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return new TokenAuthenticator(sessionProvider.get());
  }

  public static dagger.internal.Factory<TokenAuthenticator> create(Provider<SessionManager> sessionProvider) {
    return new TokenAuthenticatorFactory(sessionProvider);
  }
}
