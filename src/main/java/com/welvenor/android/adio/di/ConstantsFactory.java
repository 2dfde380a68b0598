package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.providers.ConstantsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no dependencies. Every get() returns a new ConstantsProvider from the module.
 */
public final class ConstantsFactory implements Factory<ConstantsProvider> {
  private final ServiceModule module;

  public ConstantsFactory(ServiceModule module) {
    // Checked only with assertions enabled. Otherwise a null module fails later, in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ConstantsProvider get() {
    return provideConstants();
  }

  public ConstantsProvider provideConstants() {
    return Preconditions.checkNotNull(
        module.provideConstants(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConstantsProvider> create(ServiceModule module) {
    return new ConstantsFactory(module);
  }
}
