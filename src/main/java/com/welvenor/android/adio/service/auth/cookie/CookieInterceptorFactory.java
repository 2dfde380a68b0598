/*
 * Dagger factory that builds a new CookieInterceptor on every get() or create() call, taking the
 * CookieDispatcher from the injected provider each time; the static create only wraps a provider
 * in a new factory.
 */
package com.welvenor.android.adio.service.auth.cookie;

import javax.inject.Provider;

public final class CookieInterceptorFactory implements dagger.internal.Factory<CookieInterceptor> {
  private final Provider<CookieDispatcher> dispatcherProvider;

  @Override
  public CookieInterceptor get() {
    return create();
  }

  public CookieInterceptorFactory(Provider<CookieDispatcher> dispatcherProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider fails at the first
    // get().
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  public CookieInterceptor create() {
    return new CookieInterceptor(dispatcherProvider.get());
  }

  /**
   * Static entry point that returns the factory under its dagger.internal.Factory type.
   */
  public static dagger.internal.Factory<CookieInterceptor> create(Provider<CookieDispatcher> dispatcherProvider) {
    return new CookieInterceptorFactory(dispatcherProvider);
  }
}
