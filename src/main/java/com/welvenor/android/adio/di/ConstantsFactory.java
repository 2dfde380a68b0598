/*
 * Answers the IconProvider binding through ServiceModule.provideConstants, which returns a
 * DefaultIconProvider.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.resources.IconProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies. Every get() returns a new IconProvider from the module.
 */
public final class ConstantsFactory implements Factory<IconProvider> {
  private final ServiceModule module;

  public ConstantsFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IconProvider get() {
    return provideConstants();
  }

  public IconProvider provideConstants() {
    // Rejects a null module result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IconProvider> create(ServiceModule module) {
    return new ConstantsFactory(module);
  }
}
