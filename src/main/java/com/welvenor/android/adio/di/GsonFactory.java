package com.welvenor.android.adio.di;

import com.google.gson.f_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the value of GsonModule.provideDefaultGson, which takes no inputs.
 */
public final class GsonFactory implements Factory {
  private final GsonModule module;

  public GsonFactory(GsonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public f_2 get() {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDefaultGson(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<f_2> create(GsonModule module) {
    return new GsonFactory(module);
  }
}
