/*
 * Yields the Gson made by GsonModule.provideDefaultGson. The module is called on each get, and a
 * null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private final GsonModule module;

  public GsonFactory(GsonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideDefaultGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonFactory(module);
  }
}
