package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.ApiEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory whose interceptorProvider supplies the ApiEnvironment handed to provideBaseUrl.
 * Each get() reads the environment again.
 */
public final class HttpClientFactory2 implements Factory {
  private final AppModule2 module;

  private final Provider<ApiEnvironment> interceptorProvider;

  @Override
  public Object get() {
    return provide();
  }

  public HttpClientFactory2(AppModule2 module, Provider<ApiEnvironment> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public okhttp3.t provide() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideBaseUrl(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.t> create(AppModule2 module,
      Provider<ApiEnvironment> interceptorProvider) {
    return new HttpClientFactory2(module, interceptorProvider);
  }
}
