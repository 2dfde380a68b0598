/*
 * Hands out a ScreenTracker from ServicesModule.provideDefaultConfig, which needs no other
 * dependency and builds a new one on each get().
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.category.ScreenTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultConfigFactory implements Factory<ScreenTracker> {
  private final ServicesModule module;

  public DefaultConfigFactory(ServicesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScreenTracker get() {
    // A null from the module would raise NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDefaultConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenTracker> create(ServicesModule module) {
    return new DefaultConfigFactory(module);
  }
}
