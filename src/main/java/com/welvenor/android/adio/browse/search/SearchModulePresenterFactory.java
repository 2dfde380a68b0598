/*
 * Supplies search presenters by collecting one value from each of eight providers (five use cases,
 * the initial-query preference, the analytics tracker and the tracking dispatcher) and passing
 * them to SearchModule.provideSearchViewModel. Each get builds a new presenter, since nothing here
 * caches. A null result from the module method becomes a NullPointerException.
 * DaggerSearchComponent creates this factory through create and hands it to the activity members
 * injector.
 */
package com.welvenor.android.adio.browse.search;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModulePresenterFactory implements Factory<SearchContract.SearchPresenter> {

  private final SearchModule module;

  private final Provider<SaveSearchTermUseCase> saveTermUseCaseProvider;

  private final Provider<RemoveSearchTermUseCase> removeTermUseCaseProvider;

  private final Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider;

  private final Provider<LoadSearchTermsUseCase> loadTermsUseCaseProvider;

  private final Provider<SearchSuggestionsUseCase> suggestionsUseCaseProvider;

  /**
   * Supplies the preference whose value the presenter shows as the search hint on bind.
   */
  private final Provider<Preference<String>> initialQueryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<TrackingDispatcher> trackingDispatcherProvider;

  /**
   * The assert lines run only when the JVM has assertions enabled; otherwise a null provider is
   * stored and surfaces as NullPointerException on the first get.
   */
  public SearchModulePresenterFactory(SearchModule module, Provider<SaveSearchTermUseCase> saveTermUseCaseProvider, Provider<RemoveSearchTermUseCase> removeTermUseCaseProvider, Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider, Provider<LoadSearchTermsUseCase> loadTermsUseCaseProvider, Provider<SearchSuggestionsUseCase> suggestionsUseCaseProvider, Provider<Preference<String>> initialQueryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TrackingDispatcher> trackingDispatcherProvider) {
    assert module != null;
    this.module = module;
    assert saveTermUseCaseProvider != null;
    this.saveTermUseCaseProvider = saveTermUseCaseProvider;
    assert removeTermUseCaseProvider != null;
    this.removeTermUseCaseProvider = removeTermUseCaseProvider;
    assert clearHistoryUseCaseProvider != null;
    this.clearHistoryUseCaseProvider = clearHistoryUseCaseProvider;
    assert loadTermsUseCaseProvider != null;
    this.loadTermsUseCaseProvider = loadTermsUseCaseProvider;
    assert suggestionsUseCaseProvider != null;
    this.suggestionsUseCaseProvider = suggestionsUseCaseProvider;
    assert initialQueryProvider != null;
    this.initialQueryProvider = initialQueryProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert trackingDispatcherProvider != null;
    this.trackingDispatcherProvider = trackingDispatcherProvider;
  }

  @Override
  public SearchContract.SearchPresenter get() {
    return provide();
  }

  public SearchContract.SearchPresenter provide() {
    // The providers are invoked left to right in argument order. The save, remove, clear and load
    // use cases are therefore built first, which is also when the shared repository is first
    // requested, before the suggestions use case and the AppComponent values.
    return Preconditions.checkNotNull(module.provideSearchViewModel(saveTermUseCaseProvider.get(), removeTermUseCaseProvider.get(), clearHistoryUseCaseProvider.get(), loadTermsUseCaseProvider.get(), suggestionsUseCaseProvider.get(), initialQueryProvider.get(), analyticsTrackerProvider.get(), trackingDispatcherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by DaggerSearchComponent; the argument order must match the constructor's,
   * because each provider is passed straight through by position.
   */
  public static Factory<SearchContract.SearchPresenter> create(SearchModule module, Provider<SaveSearchTermUseCase> saveTermUseCaseProvider, Provider<RemoveSearchTermUseCase> removeTermUseCaseProvider, Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider, Provider<LoadSearchTermsUseCase> loadTermsUseCaseProvider, Provider<SearchSuggestionsUseCase> suggestionsUseCaseProvider, Provider<Preference<String>> initialQueryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<TrackingDispatcher> trackingDispatcherProvider) {
    return new SearchModulePresenterFactory(module, saveTermUseCaseProvider, removeTermUseCaseProvider, clearHistoryUseCaseProvider, loadTermsUseCaseProvider, suggestionsUseCaseProvider, initialQueryProvider, analyticsTrackerProvider, trackingDispatcherProvider);
  }
}
