/*
 * Dagger module for the search screen. It provides a history repository over SearchHistoryStorage,
 * a suggestions repository over the JSON API, five use cases built on those two, and a presenter
 * that takes all five. The query and enabled flag given to the constructor reach only the
 * presenter.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.Module;
import dagger.Provides;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Module
public class SearchModule {

    /**
     * Set once by the constructor and read only in provideSearchViewModel.
     */
    private String query;
    private boolean enabled;

    public SearchModule(final String query, final boolean enabled) {
        this.query = query;
        this.enabled = enabled;
    }

    /**
     * None of these providers has a scope annotation, so Dagger calls them on every request and
     * each injection gets a new instance.
     */
    @Provides
    SearchRepository provideSearchRepository(final SearchHistoryStorage searchHistoryStorage) {
        return new SearchRepositoryImpl(searchHistoryStorage);
    }

    @Provides
    SearchSuggestionsRepository provideSearchSource(final JSONResourceApi jsonResourceApi) {
        // Only SearchSuggestionsUseCase uses this repository; the other four use cases take
        // SearchRepository.
        return new SearchSuggestionsApiRepository(jsonResourceApi);
    }

    @Provides
    SaveSearchTermUseCase provideResultsPresenter(final SearchRepository searchRepository) {
        // Every use case here gets Schedulers.io() as its first scheduler and the Android main
        // thread as its second; keep that order when adding one.
        return new SaveSearchTermUseCase(searchRepository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    RemoveSearchTermUseCase provideHistoryPresenter(final SearchRepository searchRepository) {
        return new RemoveSearchTermUseCase(searchRepository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    ClearHistoryUseCase provideSuggestionsPresenter(final SearchRepository searchRepository) {
        return new ClearHistoryUseCase(searchRepository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    LoadSearchTermsUseCase provideFilterPresenter(final SearchRepository searchRepository) {
        return new LoadSearchTermsUseCase(searchRepository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    SearchSuggestionsUseCase provideAutocompletePresenter(final SearchSuggestionsRepository searchSuggestionsRepository) {
        return new SearchSuggestionsUseCase(searchSuggestionsRepository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * The query string preference, the tracker and the dispatcher come from elsewhere in the
     * graph.
     */
    @Provides
    SearchContract.SearchPresenter provideSearchViewModel(SaveSearchTermUseCase saveSearchTermUseCase,
                                           RemoveSearchTermUseCase removeSearchTermUseCase,
                                           ClearHistoryUseCase clearHistoryUseCase,
                                           LoadSearchTermsUseCase loadSearchTermsUseCase,
                                           SearchSuggestionsUseCase searchSuggestionsUseCase,
                                           com.f2prateek.rx.preferences2.Preference<String> queryString,
                                           AnalyticsTracker tracker,
                                           TrackingDispatcher dispatcher) {
        // Arguments are positional and must follow the SearchPresenterImpl constructor's order,
        // with the module's query and enabled flag last.
        return new SearchPresenterImpl(saveSearchTermUseCase,
                removeSearchTermUseCase, clearHistoryUseCase,
                loadSearchTermsUseCase,
                searchSuggestionsUseCase,
                queryString, tracker, dispatcher, this.query, this.enabled);
    }

}
