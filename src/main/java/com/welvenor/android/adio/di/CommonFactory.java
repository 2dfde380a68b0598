/*
 * Supplies RxBus from CoreModule.provideCommonHelper, which builds a new RxBus on each call.
 * Because this factory caches nothing, two get() calls on it yield two separate RxBus instances.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonFactory implements Factory<RxBus> {
  private final CoreModule module;

  public CommonFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxBus get() {
    return provideCommonHelper();
  }

  public RxBus provideCommonHelper() {
    return Preconditions.checkNotNull(
        module.provideCommonHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(CoreModule module) {
    return new CommonFactory(module);
  }
}
