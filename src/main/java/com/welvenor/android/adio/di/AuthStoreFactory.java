/*
 * Turns a ResourceApi into the CookieSource binding. ServiceModule.provideAuthStore wraps the API
 * in a CookieRefresher, so callers asking for a CookieSource get that class.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new CookieSource and resolves the ResourceApi provider again.
 */
public final class AuthStoreFactory implements Factory<CookieSource> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;

  public AuthStoreFactory(ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    // Asserts are checked only with assertions enabled, so a null here is not always caught at
    // construction.
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
  }

  @Override
  public CookieSource get() {
    return provideAuthStore();
  }

  public CookieSource provideAuthStore() {
    // The provider is read before the module call, and a null return fails with the message below.
    return Preconditions.checkNotNull(
        module.provideAuthStore(resourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CookieSource> create(
      ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    return new AuthStoreFactory(module, resourceApiProvider);
  }
}
