/*
 * Supplies AdPermissionContract.AdPermissionUpdater by taking an AdPermissionUseCase from the
 * stored provider and passing it to ProcessingModule.provideProcessingItem, which wraps it in an
 * AdPermissionPrefetcher. Each get() looks up the use case again and yields a new updater.
 */
package com.welvenor.android.adio.di;

import javax.inject.Provider;

import com.welvenor.android.adio.user.permission.AdPermissionContract;
import com.welvenor.android.adio.user.permission.AdPermissionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessingItemFactory implements Factory<AdPermissionContract.AdPermissionUpdater> {
  private final ProcessingModule module;

  private final Provider<AdPermissionUseCase> processorProvider;

  public ProcessingItemFactory(
      ProcessingModule module,
      Provider<AdPermissionUseCase> processorProvider) {
    assert module != null;
    this.module = module;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
  }

  @Override
  public AdPermissionContract.AdPermissionUpdater get() {
    // A null updater from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideProcessingItem(processorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdPermissionContract.AdPermissionUpdater> create(
      ProcessingModule module,
      Provider<AdPermissionUseCase> processorProvider) {
    return new ProcessingItemFactory(module, processorProvider);
  }
}
