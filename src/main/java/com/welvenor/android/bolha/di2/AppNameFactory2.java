/*
 * Dagger factory that yields a String by handing a Context, taken from contextProvider on each
 * provide(), to AppModule.provideGoogleMapsApiKey. get() just forwards to provide(). A null from
 * the module becomes a NullPointerException in Preconditions.checkNotNull, so no consumer ever
 * receives null.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNameFactory2 implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provide();
  }

  public AppNameFactory2(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public String provide() {
    return Preconditions.checkNotNull(module.provideGoogleMapsApiKey(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed entry point returning the same object as the constructor.
   */
  public static Factory<String> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppNameFactory2(module, contextProvider);
  }
}
