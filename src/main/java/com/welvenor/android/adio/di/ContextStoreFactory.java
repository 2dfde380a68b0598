/*
 * Supplies AdResourceProvider by passing the provider's Context to
 * ServiceModule.provideContextStore. That method returns a ContextColorProvider holding that
 * Context, so this class is what callers receive.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.common.resources.AdResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new AdResourceProvider around whatever Context the provider returns at that
 * moment.
 */
public final class ContextStoreFactory implements Factory<AdResourceProvider> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(ServiceModule module, Provider<Context> contextProvider) {
    // These asserts only run when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdResourceProvider get() {
    return provideContextStore();
  }

  public AdResourceProvider provideContextStore() {
    // The Context is fetched again on each call, and the result is null-checked before it is
    // handed out.
    return Preconditions.checkNotNull(
        module.provideContextStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdResourceProvider> create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }
}
