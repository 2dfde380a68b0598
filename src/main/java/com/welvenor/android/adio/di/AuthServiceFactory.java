/*
 * Supplies an ErrorResponseParser. On every get it passes the Retrofit from its provider to
 * ServiceModule2.provideAuthService and rejects a null result.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.auth.ErrorResponseParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory {
  private final ServiceModule2 module;

  private final Provider<Retrofit> provider;

  public AuthServiceFactory(ServiceModule2 module, Provider<Retrofit> provider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // argument is stored and surfaces at the first get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ErrorResponseParser get() {
    // A null from the module throws NullPointerException with the message below instead of being
    // handed to the caller.
    return Preconditions.checkNotNull(
        module.provideAuthService(provider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorResponseParser> create(ServiceModule2 module,
      Provider<Retrofit> provider) {
    return new AuthServiceFactory(module, provider);
  }
}
