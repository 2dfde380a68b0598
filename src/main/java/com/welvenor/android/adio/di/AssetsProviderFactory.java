/*
 * Builds a FontProvider by taking a Context from its provider and passing it to
 * CoreModule.provideAssetsReader, which wraps that context's AssetManager. Each get() repeats both
 * steps, so a new FontProvider is made on every call.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.utils.FontProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssetsProviderFactory implements Factory<FontProvider> {
  private final CoreModule module;

  /**
   * Looked up lazily on each get() rather than once at construction.
   */
  private final Provider<Context> contextProvider;

  public AssetsProviderFactory(CoreModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FontProvider get() {
    return provideAssetsReader();
  }

  public FontProvider provideAssetsReader() {
    // The Context is resolved before the module is called; a null FontProvider throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAssetsReader(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FontProvider> create(
      CoreModule module, Provider<Context> contextProvider) {
    return new AssetsProviderFactory(module, contextProvider);
  }
}
