/*
 * Supplies SavedAdIdsUseCase instances for the AdResults dependency graph. Each get() pulls a
 * SavedAdsDataSource, a SchedulerProvider and a UiSchedulerProvider from their providers, hands
 * them to AdResultsModule.provideSavedAdsFilter, and rejects a null result. No instance is held
 * here, so every call invokes the module again.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.savedads.SavedAdIdsUseCase;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedAdsServiceFactory implements Factory<SavedAdIdsUseCase> {
  private final AdResultsModule module;

  private final Provider<SavedAdsDataSource> savedAdsProvider;

  private final Provider<SchedulerProvider> storageProvider;

  private final Provider<UiSchedulerProvider> sessionProvider;

  public SavedAdsServiceFactory(
      AdResultsModule module,
      Provider<SavedAdsDataSource> savedAdsProvider,
      Provider<SchedulerProvider> storageProvider,
      Provider<UiSchedulerProvider> sessionProvider) {
    // These checks only run with Java assertions enabled; otherwise a null provider is stored and
    // only fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert savedAdsProvider != null;
    this.savedAdsProvider = savedAdsProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SavedAdIdsUseCase get() {
    // Each call fetches all three dependencies again, and a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSavedAdsFilter(
            savedAdsProvider.get(), storageProvider.get(), sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only calls the constructor, so it has the same null handling.
   */
  public static Factory<SavedAdIdsUseCase> create(
      AdResultsModule module,
      Provider<SavedAdsDataSource> savedAdsProvider,
      Provider<SchedulerProvider> storageProvider,
      Provider<UiSchedulerProvider> sessionProvider) {
    return new SavedAdsServiceFactory(module, savedAdsProvider, storageProvider, sessionProvider);
  }
}
