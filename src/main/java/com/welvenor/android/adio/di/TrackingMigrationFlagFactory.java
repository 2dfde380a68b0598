package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.d.a.a.e_2;
import com.d.a.a.f_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Boolean preference keyed "is_tracking_migration_done" with default false.
 * preferences is resolved again on each get().
 */
public final class TrackingMigrationFlagFactory implements Factory<e_2<Boolean>> {
  private final ServicesModule module;

  private final Provider<f_2> preferencesProvider;

  public TrackingMigrationFlagFactory(
      ServicesModule module,
      Provider<f_2> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public e_2<Boolean> get() {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideTrackingMigrationFlag(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2<Boolean>> create(
      ServicesModule module,
      Provider<f_2> preferencesProvider) {
    return new TrackingMigrationFlagFactory(module, preferencesProvider);
  }
}
