/*
 * Produces the DeleteSavedAdUseCase that the presenter factory consumes, by passing one
 * SavedAdsDataSource to AdResultsModule.provideSavedAdsRepository.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.savedads.DeleteSavedAdUseCase;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedAdsCacheFactory implements Factory<DeleteSavedAdUseCase> {
  private final AdResultsModule module;

  private final Provider<SavedAdsDataSource> savedAdsLocal;

  public SavedAdsCacheFactory(
      AdResultsModule module, Provider<SavedAdsDataSource> savedAdsLocal) {
    assert module != null;
    this.module = module;
    assert savedAdsLocal != null;
    this.savedAdsLocal = savedAdsLocal;
  }

  @Override
  public DeleteSavedAdUseCase get() {
    // The data source provider is asked for a value on each call and the module builds a new
    // result each time. A null return is rejected with a NullPointerException instead of reaching
    // the presenter.
    return Preconditions.checkNotNull(
        module.provideSavedAdsRepository(savedAdsLocal.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteSavedAdUseCase> create(
      AdResultsModule module, Provider<SavedAdsDataSource> savedAdsLocal) {
    return new SavedAdsCacheFactory(module, savedAdsLocal);
  }
}
