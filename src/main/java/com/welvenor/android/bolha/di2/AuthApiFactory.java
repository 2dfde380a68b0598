package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.AuthManager;
import com.welvenor.android.bolha.data.api.ApiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ApiInterceptor. The AuthManager is taken from its provider on every get(), so
 * each interceptor gets whatever instance the provider returns then.
 */
public final class AuthApiFactory implements Factory {
  private final InterceptorModule module;

  private final Provider<AuthManager> authProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AuthApiFactory(InterceptorModule module, Provider<AuthManager> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  public ApiInterceptor provide() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideApiInterceptor(authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiInterceptor> create(InterceptorModule module,
      Provider<AuthManager> authProvider) {
    return new AuthApiFactory(module, authProvider);
  }
}
