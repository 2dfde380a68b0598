/*
 * A dependency-free Dagger factory: each get() calls AppModule.provideAuthSigner, which builds a
 * new CookieDispatcher, and turns a null result into a NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthSignerFactory implements Factory<CookieDispatcher> {
  private final AppModule module;

  public AuthSignerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CookieDispatcher get() {
    return provideAuthSigner();
  }

  public CookieDispatcher provideAuthSigner() {
    // The shown module method returns a newly constructed object, so this check only fires if that
    // method changes.
    return Preconditions.checkNotNull(
        module.provideAuthSigner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieDispatcher> create(AppModule module) {
    return new AuthSignerFactory(module);
  }
}
