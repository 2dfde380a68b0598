/*
 * Produces the SaveAdUseCase that the presenter factory consumes, by passing one
 * SavedAdsDataSource to AdResultsModule.provideSavedAdsStore.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.savedads.SaveAdUseCase;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedAdsRepositoryFactory implements Factory<SaveAdUseCase> {
  private final AdResultsModule module;

  private final Provider<SavedAdsDataSource> savedAdsLocal;

  public SavedAdsRepositoryFactory(
      AdResultsModule module, Provider<SavedAdsDataSource> savedAdsLocal) {
    assert module != null;
    this.module = module;
    assert savedAdsLocal != null;
    this.savedAdsLocal = savedAdsLocal;
  }

  @Override
  public SaveAdUseCase get() {
    // The data source provider is queried on every call and the module is invoked each time, so
    // nothing is cached here. A null return raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSavedAdsStore(savedAdsLocal.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SaveAdUseCase> create(
      AdResultsModule module, Provider<SavedAdsDataSource> savedAdsLocal) {
    return new SavedAdsRepositoryFactory(module, savedAdsLocal);
  }
}
