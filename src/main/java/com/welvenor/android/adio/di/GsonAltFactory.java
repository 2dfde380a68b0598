/*
 * Yields the Gson made by GsonModule.provideNullSerializingGson. The module is called on each get,
 * and a null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonAltFactory implements Factory {
  private final GsonModule module;

  public GsonAltFactory(GsonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideNullSerializingGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonAltFactory(module);
  }
}
