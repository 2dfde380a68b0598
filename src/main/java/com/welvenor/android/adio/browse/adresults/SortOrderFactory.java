/*
 * Builds the AdResultsUseCase through AdResultsModule.provideAdsUseCase from the same six
 * dependency types that AdDetailsFactory uses: AdList, SavedAdsDataSource, SeenAdsRepository,
 * SessionManager and both scheduler providers. Unlike AdDetailsFactory, its get() passes the
 * SchedulerProvider value before the SessionManager value, matching this module method's parameter
 * order. The result feeds the presenter factory.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SortOrderFactory implements Factory<AdResultsUseCase> {
  private final AdResultsModule module;

  private final Provider<AdList> adList;

  private final Provider<SavedAdsDataSource> savedAdsLocal;

  private final Provider<SeenAdsRepository> resultsSource;

  private final Provider<SchedulerProvider> networkConfig;

  private final Provider<SessionManager> pageLoader;

  private final Provider<UiSchedulerProvider> cacheConfig;

  public SortOrderFactory(
      AdResultsModule module,
      Provider<AdList> adList,
      Provider<SavedAdsDataSource> savedAdsLocal,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SchedulerProvider> networkConfig,
      Provider<SessionManager> pageLoader,
      Provider<UiSchedulerProvider> cacheConfig) {
    // Checked only when JVM assertions are enabled; a null provider otherwise goes unnoticed until
    // get() dereferences it.
    assert module != null;
    this.module = module;
    assert adList != null;
    this.adList = adList;
    assert savedAdsLocal != null;
    this.savedAdsLocal = savedAdsLocal;
    assert resultsSource != null;
    this.resultsSource = resultsSource;
    assert networkConfig != null;
    this.networkConfig = networkConfig;
    assert pageLoader != null;
    this.pageLoader = pageLoader;
    assert cacheConfig != null;
    this.cacheConfig = cacheConfig;
  }

  @Override
  public AdResultsUseCase get() {
    // Each call pulls a value from all six providers and invokes the module again. The argument
    // order here differs from AdDetailsFactory, so the two lists must not be copied between
    // factories. A null result becomes a NullPointerException carrying the fixed message.
    return Preconditions.checkNotNull(
        module.provideAdsUseCase(adList.get(), savedAdsLocal.get(), resultsSource.get(),
            networkConfig.get(), pageLoader.get(), cacheConfig.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and returns the instance typed as the Factory interface.
   */
  public static Factory<AdResultsUseCase> create(
      AdResultsModule module,
      Provider<AdList> adList,
      Provider<SavedAdsDataSource> savedAdsLocal,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SchedulerProvider> networkConfig,
      Provider<SessionManager> pageLoader,
      Provider<UiSchedulerProvider> cacheConfig) {
    return new SortOrderFactory(
        module, adList, savedAdsLocal, resultsSource, networkConfig, pageLoader, cacheConfig);
  }
}
