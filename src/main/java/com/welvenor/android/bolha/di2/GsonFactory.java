/*
 * Dagger factory that builds a Gson by calling GsonModule.provideGson() on every get(). Nothing is
 * cached here, so each call returns whatever the module gives back, and null is rejected.
 */
package com.welvenor.android.bolha.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final GsonModule module;

  @Override
  public Object get() {
    return provide();
  }

  public GsonFactory(GsonModule module) {
    this.module = module;
  }

  public Gson provide() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonFactory(module);
  }
}
