/*
 * Dagger factory for okhttp3's HttpLoggingInterceptor. Each get() delegates to
 * InterceptorModule.provideLoggingInterceptor(), which takes no dependencies, so any sharing of
 * instances comes from the module itself. A null result fails fast.
 */
package com.welvenor.android.bolha.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorFactory implements Factory {
  private final InterceptorModule module;

  @Override
  public Object get() {
    return provide();
  }

  public InterceptorFactory(InterceptorModule module) {
    this.module = module;
  }

  public okhttp3.logging.HttpLoggingInterceptor provide() {
    return Preconditions.checkNotNull(module.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.logging.HttpLoggingInterceptor> create(InterceptorModule module) {
    return new InterceptorFactory(module);
  }
}
