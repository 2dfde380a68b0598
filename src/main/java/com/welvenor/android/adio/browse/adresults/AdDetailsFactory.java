/*
 * Builds an AdResultsWithSavedUseCase on demand by taking one value from each of six providers and
 * handing them to AdResultsModule.provideAdsRepository. The constructor and the static create
 * method only store the module and the providers, so no dependency is resolved until get() runs.
 * Its AdList and SeenAdsRepository inputs are the types AdRepositoryFactory and
 * ResultsSourceFactory produce, and its result is one of the presenter factory's inputs.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailsFactory implements Factory<AdResultsWithSavedUseCase> {
  private final AdResultsModule module;

  private final Provider<AdList> adList;

  private final Provider<SavedAdsDataSource> savedAdsLocal;

  private final Provider<SeenAdsRepository> resultsSource;

  private final Provider<SessionManager> pageLoader;

  private final Provider<SchedulerProvider> networkConfig;

  private final Provider<UiSchedulerProvider> cacheConfig;

  public AdDetailsFactory(
      AdResultsModule module,
      Provider<AdList> adList,
      Provider<SavedAdsDataSource> savedAdsLocal,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SessionManager> pageLoader,
      Provider<SchedulerProvider> networkConfig,
      Provider<UiSchedulerProvider> cacheConfig) {
    // These asserts only run when JVM assertions are enabled; otherwise a null argument is stored
    // as is and first fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert adList != null;
    this.adList = adList;
    assert savedAdsLocal != null;
    this.savedAdsLocal = savedAdsLocal;
    assert resultsSource != null;
    this.resultsSource = resultsSource;
    assert pageLoader != null;
    this.pageLoader = pageLoader;
    assert networkConfig != null;
    this.networkConfig = networkConfig;
    assert cacheConfig != null;
    this.cacheConfig = cacheConfig;
  }

  @Override
  public AdResultsWithSavedUseCase get() {
    // Each call asks every provider for a fresh value and invokes the module again, so this
    // factory keeps no instance of its own. The SessionManager value goes ahead of the two
    // scheduler values, following this module method's parameter order. A null result from the
    // module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideAdsRepository(
            adList.get(),
            savedAdsLocal.get(),
            resultsSource.get(),
            pageLoader.get(),
            networkConfig.get(),
            cacheConfig.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdResultsWithSavedUseCase> create(
      AdResultsModule module,
      Provider<AdList> adList,
      Provider<SavedAdsDataSource> savedAdsLocal,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SessionManager> pageLoader,
      Provider<SchedulerProvider> networkConfig,
      Provider<UiSchedulerProvider> cacheConfig) {
    return new AdDetailsFactory(
        module, adList, savedAdsLocal, resultsSource, pageLoader, networkConfig, cacheConfig);
  }
}
