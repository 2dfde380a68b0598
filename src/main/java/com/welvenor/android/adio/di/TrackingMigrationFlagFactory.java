/*
 * Supplies the Preference<Boolean> from ServicesModule.provideTrackingMigrationFlag, which reads
 * the is_tracking_migration_done key, defaulting to false, from the RxSharedPreferences given by
 * the stored provider. Each get() repeats the provider lookup and the module call.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingMigrationFlagFactory implements Factory<Preference<Boolean>> {
  private final ServicesModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public TrackingMigrationFlagFactory(
      ServicesModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // A null preference throws NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideTrackingMigrationFlag(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<Boolean>> create(
      ServicesModule module,
      Provider<RxSharedPreferences> preferencesProvider) {
    return new TrackingMigrationFlagFactory(module, preferencesProvider);
  }
}
