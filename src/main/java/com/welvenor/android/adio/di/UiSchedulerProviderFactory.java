/*
 * Supplies UiSchedulerProvider from CommonModule.provideUiSchedulerProvider, which returns a new
 * MainThreadSchedulerProvider on each get() because nothing is cached.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiSchedulerProviderFactory implements Factory<UiSchedulerProvider> {
  private final CommonModule module;

  public UiSchedulerProviderFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UiSchedulerProvider get() {
    // Callers get either a non-null provider or a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUiSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UiSchedulerProvider> create(CommonModule module) {
    return new UiSchedulerProviderFactory(module);
  }
}
