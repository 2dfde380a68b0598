package com.welvenor.android.adio.service.auth;

public final class DefaultHeadersInterceptorFactory implements dagger.a.b_2 {
  /**
   * The factory holds no state, so create() always returns this one shared instance. get() still
   * builds a new interceptor each time.
   */
  private static final DefaultHeadersInterceptorFactory INSTANCE = new DefaultHeadersInterceptorFactory();

  @Override
  public DefaultHeadersInterceptor get() {
    return new DefaultHeadersInterceptor();
  }

  public static dagger.a.b_2<DefaultHeadersInterceptor> create() {
    return INSTANCE;
  }
}
