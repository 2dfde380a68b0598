/*
 * Assembles the ad results presenter by handing one value from each of sixteen providers to
 * AdResultsModule.provideAdResultsPresenter. Several inputs are the products of sibling factories
 * in this package: AdResultsWithSavedUseCase from AdDetailsFactory, AdResultsUseCase from
 * SortOrderFactory, MarkAdSeenUseCase from AdStoreFactory, SaveAdUseCase from
 * SavedAdsRepositoryFactory and DeleteSavedAdUseCase from SavedAdsCacheFactory. Construction only
 * records the providers. Every provider is asked for a value each time get() runs, so how often
 * those inputs are rebuilt is decided by the providers, not here.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.FormDetailsLoader;
import com.welvenor.android.adio.browse.adresults.adapter.AdResultsMapper;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.savedads.DeleteSavedAdUseCase;
import com.welvenor.android.adio.savedads.SaveAdUseCase;
import com.welvenor.android.adio.savedads.SavedAdIdsUseCase;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DateFormat;

import javax.inject.Provider;

public final class AdResultsPresenterFactory implements Factory<AdResultsContract.AdResultsPresenter> {
  private final AdResultsModule module;

  private final Provider<AdResultsMapper> resultsView;

  private final Provider<FilterProviderRegistry> filterFormatter;

  /**
   * Provider of the type AdDetailsFactory builds through provideAdsRepository.
   */
  private final Provider<AdResultsWithSavedUseCase> adDetails;

  /**
   * Provider of the type SortOrderFactory builds through provideAdsUseCase.
   */
  private final Provider<AdResultsUseCase> sortOrder;

  /**
   * Provider of the type SavedAdsRepositoryFactory builds through provideSavedAdsStore.
   */
  private final Provider<SaveAdUseCase> savedAdsRepository;

  /**
   * Provider of the type SavedAdsCacheFactory builds through provideSavedAdsRepository.
   */
  private final Provider<DeleteSavedAdUseCase> savedAdsStore;

  private final Provider<SavedAdIdsUseCase> savedAdsContract;

  /**
   * Provider of the type AdStoreFactory builds through provideAdsLoader.
   */
  private final Provider<MarkAdSeenUseCase> adSearchParams;

  /**
   * A string preference from the rx-preferences library. get() hands over the Preference object
   * itself, so no stored string is read at this point.
   */
  private final Provider<com.f2prateek.rx.preferences2.Preference<String>> stringEvents;

  private final Provider<AdResourceProvider> adCategories;

  private final Provider<FormDetailsLoader> browseState;

  private final Provider<SessionManager> pageLoader;

  private final Provider<DateFormat> dateFormat;

  private final Provider<TrackingDispatcher> priceFormatter;

  private final Provider<CategoryMapCache> currencyFormatter;

  private final Provider<AppConfig> appConfig;

  public AdResultsPresenterFactory(
      AdResultsModule module,
      Provider<AdResultsMapper> resultsView,
      Provider<FilterProviderRegistry> filterFormatter,
      Provider<AdResultsWithSavedUseCase> adDetails,
      Provider<AdResultsUseCase> sortOrder,
      Provider<SaveAdUseCase> savedAdsRepository,
      Provider<DeleteSavedAdUseCase> savedAdsStore,
      Provider<SavedAdIdsUseCase> savedAdsContract,
      Provider<MarkAdSeenUseCase> adSearchParams,
      Provider<com.f2prateek.rx.preferences2.Preference<String>> stringEvents,
      Provider<AdResourceProvider> adCategories,
      Provider<FormDetailsLoader> browseState,
      Provider<SessionManager> pageLoader,
      Provider<DateFormat> dateFormat,
      Provider<TrackingDispatcher> priceFormatter,
      Provider<CategoryMapCache> currencyFormatter,
      Provider<AppConfig> appConfig) {
    // As in the other factories here, these asserts only check when JVM assertions are enabled.
    // Without them a null provider is kept and only surfaces as a NullPointerException at the
    // first get().
    assert module != null;
    this.module = module;
    assert resultsView != null;
    this.resultsView = resultsView;
    assert filterFormatter != null;
    this.filterFormatter = filterFormatter;
    assert adDetails != null;
    this.adDetails = adDetails;
    assert sortOrder != null;
    this.sortOrder = sortOrder;
    assert savedAdsRepository != null;
    this.savedAdsRepository = savedAdsRepository;
    assert savedAdsStore != null;
    this.savedAdsStore = savedAdsStore;
    assert savedAdsContract != null;
    this.savedAdsContract = savedAdsContract;
    assert adSearchParams != null;
    this.adSearchParams = adSearchParams;
    assert stringEvents != null;
    this.stringEvents = stringEvents;
    assert adCategories != null;
    this.adCategories = adCategories;
    assert browseState != null;
    this.browseState = browseState;
    assert pageLoader != null;
    this.pageLoader = pageLoader;
    assert dateFormat != null;
    this.dateFormat = dateFormat;
    assert priceFormatter != null;
    this.priceFormatter = priceFormatter;
    assert currencyFormatter != null;
    this.currencyFormatter = currencyFormatter;
    assert appConfig != null;
    this.appConfig = appConfig;
  }

  @Override
  public AdResultsContract.AdResultsPresenter get() {
    // The sixteen values are fetched in the module method's parameter order and passed straight
    // through. The module is called again on every invocation, so this factory caches nothing. A
    // null presenter from the module is turned into a NullPointerException with the message below
    // rather than returned.
    return Preconditions.checkNotNull(
        module.provideAdResultsPresenter(
            resultsView.get(),
            filterFormatter.get(),
            adDetails.get(),
            sortOrder.get(),
            savedAdsRepository.get(),
            savedAdsStore.get(),
            savedAdsContract.get(),
            adSearchParams.get(),
            stringEvents.get(),
            adCategories.get(),
            browseState.get(),
            pageLoader.get(),
            dateFormat.get(),
            priceFormatter.get(),
            currencyFormatter.get(),
            appConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as the Factory interface so callers only see get().
   */
  public static Factory<AdResultsContract.AdResultsPresenter> create(
      AdResultsModule module,
      Provider<AdResultsMapper> resultsView,
      Provider<FilterProviderRegistry> filterFormatter,
      Provider<AdResultsWithSavedUseCase> adDetails,
      Provider<AdResultsUseCase> sortOrder,
      Provider<SaveAdUseCase> savedAdsRepository,
      Provider<DeleteSavedAdUseCase> savedAdsStore,
      Provider<SavedAdIdsUseCase> savedAdsContract,
      Provider<MarkAdSeenUseCase> adSearchParams,
      Provider<com.f2prateek.rx.preferences2.Preference<String>> stringEvents,
      Provider<AdResourceProvider> adCategories,
      Provider<FormDetailsLoader> browseState,
      Provider<SessionManager> pageLoader,
      Provider<DateFormat> dateFormat,
      Provider<TrackingDispatcher> priceFormatter,
      Provider<CategoryMapCache> currencyFormatter,
      Provider<AppConfig> appConfig) {
    return new AdResultsPresenterFactory(
        module,
        resultsView,
        filterFormatter,
        adDetails,
        sortOrder,
        savedAdsRepository,
        savedAdsStore,
        savedAdsContract,
        adSearchParams,
        stringEvents,
        adCategories,
        browseState,
        pageLoader,
        dateFormat,
        priceFormatter,
        currencyFormatter,
        appConfig);
  }
}
