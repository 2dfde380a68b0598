/*
 * Dagger factory for DefaultHeadersInterceptor; because the interceptor has no dependencies, one
 * factory instance is shared, though get still creates a new interceptor on each call.
 */
package com.welvenor.android.adio.service.auth;

public final class DefaultHeadersInterceptorFactory implements dagger.internal.Factory<DefaultHeadersInterceptor> {
  private static final DefaultHeadersInterceptorFactory INSTANCE = new DefaultHeadersInterceptorFactory();

  @Override
  public DefaultHeadersInterceptor get() {
    return new DefaultHeadersInterceptor();
  }

  public static dagger.internal.Factory<DefaultHeadersInterceptor> create() {
    return INSTANCE;
  }
}
