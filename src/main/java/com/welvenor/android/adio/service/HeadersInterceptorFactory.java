/*
 * Dagger factory exposed as one shared instance. get and create both build a new
 * HeadersInterceptor on every call, since its constructor takes no arguments.
 */
package com.welvenor.android.adio.service;

public final class HeadersInterceptorFactory implements dagger.internal.Factory<HeadersInterceptor> {
  private static final HeadersInterceptorFactory INSTANCE = new HeadersInterceptorFactory();

  @Override
  public HeadersInterceptor get() {
    return create();
  }

  public HeadersInterceptor create() {
    return new HeadersInterceptor();
  }

  public static dagger.internal.Factory<HeadersInterceptor> getInstance() {
    return INSTANCE;
  }
}
