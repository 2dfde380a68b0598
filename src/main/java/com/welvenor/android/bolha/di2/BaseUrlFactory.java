/*
 * Dagger factory for the String from AppModule.provideStoragePath(). It needs no other inputs, so
 * each get() re-calls the module method and rejects a null result with a NullPointerException.
 */
package com.welvenor.android.bolha.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory {
  private final AppModule module;

  @Override
  public Object get() {
    return provide();
  }

  public BaseUrlFactory(AppModule module) {
    this.module = module;
  }

  public String provide() {
    return Preconditions.checkNotNull(module.provideStoragePath(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new BaseUrlFactory(module);
  }
}
