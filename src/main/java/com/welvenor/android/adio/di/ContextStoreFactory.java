package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.common.providers.ContextStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new ContextStore around whatever Context the provider returns at that
 * moment.
 */
public final class ContextStoreFactory implements Factory<ContextStore> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(ServiceModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled. Otherwise a null argument fails later, in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStore get() {
    return provideContextStore();
  }

  public ContextStore provideContextStore() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideContextStore(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContextStore> create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }
}
