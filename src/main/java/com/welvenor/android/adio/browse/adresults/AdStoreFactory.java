/*
 * Produces the MarkAdSeenUseCase by giving AdResultsModule.provideAdsLoader a SeenAdsRepository
 * and the values of the two scheduler providers. Its SeenAdsRepository input is the type
 * ResultsSourceFactory builds, and its output is one of the presenter factory's inputs.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdStoreFactory implements Factory<MarkAdSeenUseCase> {
  private final AdResultsModule module;

  private final Provider<SeenAdsRepository> resultsSource;

  private final Provider<SchedulerProvider> networkConfig;

  private final Provider<UiSchedulerProvider> cacheConfig;

  public AdStoreFactory(
      AdResultsModule module,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SchedulerProvider> networkConfig,
      Provider<UiSchedulerProvider> cacheConfig) {
    // Effective only with JVM assertions enabled; otherwise a null provider is stored and fails
    // later in get().
    assert module != null;
    this.module = module;
    assert resultsSource != null;
    this.resultsSource = resultsSource;
    assert networkConfig != null;
    this.networkConfig = networkConfig;
    assert cacheConfig != null;
    this.cacheConfig = cacheConfig;
  }

  @Override
  public MarkAdSeenUseCase get() {
    // All three providers are queried on every call, in the module method's parameter order, and
    // the module is invoked anew each time. A null result raises a NullPointerException carrying
    // the fixed message.
    return Preconditions.checkNotNull(
        module.provideAdsLoader(resultsSource.get(), networkConfig.get(), cacheConfig.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkAdSeenUseCase> create(
      AdResultsModule module,
      Provider<SeenAdsRepository> resultsSource,
      Provider<SchedulerProvider> networkConfig,
      Provider<UiSchedulerProvider> cacheConfig) {
    return new AdStoreFactory(module, resultsSource, networkConfig, cacheConfig);
  }
}
