/*
 * Produces the okhttp3.HttpUrl that AppModule2.provideBaseUrl builds from the AuthToken pulled
 * from interceptorProvider. get() and provide() return the same result, and create() only wraps
 * the constructor.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.data.api.AuthToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory whose interceptorProvider supplies the API environment (AuthToken) handed to provideBaseUrl.
 * Each get() reads the environment again.
 */
public final class HttpClientFactory2 implements Factory {
  private final AppModule2 module;

  private final Provider<AuthToken> interceptorProvider;

  @Override
  public Object get() {
    return provide();
  }

  public HttpClientFactory2(AppModule2 module, Provider<AuthToken> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  public okhttp3.HttpUrl provide() {
    // The provider is read before the module call, so a failing provider stops the URL from being
    // built. A null URL is turned into a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(module.provideBaseUrl(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.HttpUrl> create(AppModule2 module,
      Provider<AuthToken> interceptorProvider) {
    return new HttpClientFactory2(module, interceptorProvider);
  }
}
