/*
 * Supplies SchedulerProvider from CommonModule.provideSchedulerProvider, which returns a new
 * BackgroundSchedulerProvider on each get() since nothing is cached.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final CommonModule module;

  public SchedulerProviderFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // checkNotNull means callers get either a non-null provider or a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(CommonModule module) {
    return new SchedulerProviderFactory(module);
  }
}
