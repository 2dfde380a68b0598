/*
 * Turns a SeenAdsDao into the SeenAdsRepository that AdDetailsFactory, AdStoreFactory and
 * SortOrderFactory each take a provider for, through AdResultsModule.provideLocalDataSource.
 */
package com.welvenor.android.adio.browse.adresults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResultsSourceFactory implements Factory<SeenAdsRepository> {
  private final AdResultsModule module;

  private final Provider<SeenAdsDao> adStorage;

  public ResultsSourceFactory(AdResultsModule module, Provider<SeenAdsDao> adStorage) {
    assert module != null;
    this.module = module;
    assert adStorage != null;
    this.adStorage = adStorage;
  }

  @Override
  public SeenAdsRepository get() {
    // The DAO provider is queried anew per call, and a null module result raises a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(adStorage.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SeenAdsRepository> create(
      AdResultsModule module, Provider<SeenAdsDao> adStorage) {
    return new ResultsSourceFactory(module, adStorage);
  }
}
