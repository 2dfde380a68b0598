package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.data.api.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AuthInterceptor. The SessionManager is taken from its provider on every get(), so
 * each interceptor gets whatever instance the provider returns then.
 */
public final class AuthApiFactory implements Factory {
  private final InterceptorModule module;

  private final Provider<SessionManager> authProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AuthApiFactory(InterceptorModule module, Provider<SessionManager> authProvider) {
    this.module = module;
    this.authProvider = authProvider;
  }

  public AuthInterceptor provide() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideApiInterceptor(authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor> create(InterceptorModule module,
      Provider<SessionManager> authProvider) {
    return new AuthApiFactory(module, authProvider);
  }
}
