/*
 * Drives the search screen. On bind it shows the hint, the starting term and either history or
 * suggestions, then loads the stored terms. User events go to five use cases, and each result
 * comes back through a small observer that updates the view; remove and clear finish by reloading
 * the terms. Submitting, picking a suggestion or picking a history entry all save the term, then
 * either open results or finish with it, then dispatch tracking. Two characters is the minimum
 * throughout.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.tracking2.DeleteSearchHistoryItemTracking;
import com.welvenor.android.adio.browse.tracking2.DeleteSearchHistoryTracking;
import com.welvenor.android.adio.browse.tracking2.StartSearchFromSuggestionTracking;
import com.welvenor.android.adio.browse.tracking2.StartSearchTracking;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.forms.model.FormMode;

import java.util.ArrayList;
import java.util.List;

class SearchPresenterImpl extends ViewPresenter<SearchContract.SearchView>
    implements SearchContract.SearchPresenter {

  private final SaveSearchTermUseCase saveTermUseCase;
  private final RemoveSearchTermUseCase removeTermUseCase;
  private final ClearHistoryUseCase clearHistoryUseCase;
  private final LoadSearchTermsUseCase loadTermsUseCase;
  private final SearchSuggestionsUseCase suggestionsUseCase;
  private final com.f2prateek.rx.preferences2.Preference<String> initialQuery;
  private final AnalyticsTracker analyticsTracker;
  private final TrackingDispatcher trackingDispatcher;
  /**
   * The term the screen opens with; it must be non-null because onBind reads its length, and
   * onBackPressed returns it unchanged.
   */
  private final String searchTerm;
  private final boolean filterMode;

  SearchPresenterImpl(
      SaveSearchTermUseCase saveTermUseCase,
      RemoveSearchTermUseCase removeTermUseCase,
      ClearHistoryUseCase clearHistoryUseCase,
      LoadSearchTermsUseCase loadTermsUseCase,
      SearchSuggestionsUseCase suggestionsUseCase,
      com.f2prateek.rx.preferences2.Preference<String> initialQuery,
      AnalyticsTracker analyticsTracker,
      TrackingDispatcher trackingDispatcher, String searchTerm, boolean filterMode) {
    this.saveTermUseCase = saveTermUseCase;
    this.removeTermUseCase = removeTermUseCase;
    this.clearHistoryUseCase = clearHistoryUseCase;
    this.loadTermsUseCase = loadTermsUseCase;
    this.suggestionsUseCase = suggestionsUseCase;
    this.initialQuery = initialQuery;
    this.analyticsTracker = analyticsTracker;
    this.trackingDispatcher = trackingDispatcher;
    this.searchTerm = searchTerm;
    this.filterMode = filterMode;
  }

  /**
   * initViews is the first view call, ahead of every show call; the hint is read from the
   * preference each time the view binds.
   */
  @Override protected void onBind() {
    super.onBind();

    getView().initViews();
    getView().showHint(initialQuery.get());
    getView().showSearchTerm(searchTerm);

    // E.g. a starting term of "a" or "" shows history, while "ab" shows the suggestions area; the
    // history terms are loaded either way.
    if (searchTerm.length() < 2) {
      getView().showHistory();
    } else {
      getView().showSuggestions();
    }

    getView().scrollHistoryToTop();
    loadTermsUseCase.execute(new SuggestionsObserver(), null);
  }

  @Override protected void onUnbind() {
    super.onUnbind();
    saveTermUseCase.dispose();
    removeTermUseCase.dispose();
    clearHistoryUseCase.dispose();
    loadTermsUseCase.dispose();
    suggestionsUseCase.dispose();
  }

  @Override public void onSearchSubmitted(
      String term) {
    // A one-character term such as "a" shows a minimum-length error of 2 and is neither saved nor
    // tracked.
    if (term.length() < 2) {
      getView().showMinimumLengthError(2);
      return;
    }

    saveAndShowResults(term);
    trackingDispatcher.dispatch(new StartSearchTracking(term));
  }

  @Override public void onBackPressed() {
    getView().finishWithSearchTerm(searchTerm);
  }

  @Override public void onSearchTextCleared() {
    getView().showSearchTerm("");
  }

  @Override public void onSuggestionSelected(
      String term) {
    saveAndShowResults(term);
    trackingDispatcher.dispatch(new StartSearchFromSuggestionTracking(term));
  }

  /**
   * History picks follow the same path and send the same tracking event as suggestion picks, and
   * neither path checks the length.
   */
  @Override public void onHistoryItemSelected(
      String term) {
    saveAndShowResults(term);
    trackingDispatcher.dispatch(new StartSearchFromSuggestionTracking(term));
  }

  /**
   * Runs on every edit, before debouncing: clear is called first, then text shorter than two
   * characters brings back history and empties suggestions, while longer text re-highlights the
   * current suggestions.
   */
  @Override public void onTextChanged(
      String text) {
    suggestionsUseCase.clear();

    if (text.length() < 2) {
      getView().showHistory();
      getView().clearSuggestions();
    } else {
      getView().highlightSuggestions(text);
    }
  }

  @Override public void onTextDebounced(String term) {
    // Do not search short sequences.
    if (term.length() >= 2) {
      suggestionsUseCase.execute(new SearchResultsObserver(term),
          SearchSuggestionsUseCase.Params.create(term));
    }
  }

  @Override public void onHistoryItemRemoved(
      int index) {
    // The index goes both to the params and to the observer, and tracking is dispatched right
    // away, before the removal completes.
    removeTermUseCase.execute(new RemoveTermObserver(index), RemoveSearchTermUseCase.RemoveTermParams.of(index));
    trackingDispatcher.dispatch(new DeleteSearchHistoryItemTracking());
  }

  @Override public void onClearHistoryClicked() {
    // Tracking is sent immediately; the history list refreshes only once ClearHistoryObserver sees
    // completion.
    clearHistoryUseCase.execute(new ClearHistoryObserver(), null);
    trackingDispatcher.dispatch(new DeleteSearchHistoryTracking());
  }

  /**
   * The save is started without waiting for it, so the view may open results or finish before the
   * term is stored; SaveTermObserver ignores save errors.
   */
  private void saveAndShowResults(String term) {
    saveTermUseCase.execute(new SaveTermObserver(), SaveSearchTermUseCase.SearchTermParams.of(term));

    if (filterMode) {
      // In filter mode the results open here under category id "0" with the root category name. Otherwise the term is handed back to the caller.
      getView().openResults(new BrowseInstance.Params(new CategoryData("0", analyticsTracker.getRootCategoryName()), term, FormMode.SEARCH));
      return;
    }

    getView().finishWithResult(term);
  }

  /**
   * Bound to the term that triggered the fetch, so the view highlights matches against that term
   * even if later text has arrived; fetch errors are dropped.
   */
  final class SearchResultsObserver extends io.reactivex.observers.DisposableSingleObserver<List<SearchSuggestion>> {

    private final String term;

    @Override public void onSuccess(
        List<SearchSuggestion> results) {
      showResults(results);
    }

    @Override public void onError(
        Throwable e) {
      // Do nothing.
    }

    private SearchResultsObserver(String term) {
      this.term = term;
    }

    /**
     * Switches to the suggestions area, then maps each suggestion to its label in the same order;
     * e.g. two suggestions give a two-label list, which is passed along with the term.
     */
    public void showResults(
        List<? extends SearchSuggestion> results) {
      getView().showSuggestions();

      List<String> out = new ArrayList<>(results.size());
      for (SearchSuggestion searchSuggestion : results) {
        out.add(searchSuggestion.getLabel());
      }
      getView().showFilteredSuggestions(out, term);
    }
  }

  /**
   * Used after a removal or clear; it refreshes the list through updateHistoryItems rather than
   * through the first-fill setHistoryItems.
   */
  final class RecentTermsObserver extends io.reactivex.observers.DisposableSingleObserver<List<String>> {

    @Override public void onSuccess(List<String> terms) {
      updateHistory(terms);
    }

    @Override public void onError(Throwable e) {
      // Do nothing.
    }

    public void updateHistory(List<String> terms) {
      getView().updateHistoryItems(terms);
    }
  }

  final class SaveTermObserver extends io.reactivex.observers.DisposableCompletableObserver {

    @Override public void onComplete() {

    }

    @Override public void onError(Throwable e) {
      // Do nothing.
    }
  }

  final class SuggestionsObserver extends io.reactivex.observers.DisposableSingleObserver<List<String>> {

    @Override public void onSuccess(List<String> terms) {
      setHistory(terms);

    }

    @Override public void onError(Throwable e) {
      // Do nothing.
    }

    public void setHistory(List<String> terms) {
      getView().setHistoryItems(terms);
    }
  }

  /**
   * On success it reloads history, which clearHistory has just replaced with an empty one; on
   * failure the view keeps its old list.
   */
  final class ClearHistoryObserver extends io.reactivex.observers.DisposableCompletableObserver {

    @Override public void onComplete() {
      loadTermsUseCase.execute(new RecentTermsObserver(), null);
    }

    @Override public void onError(Throwable e) {
      // Do nothing.
    }
  }

    /**
     * Reloads the whole list after a removal instead of dropping one row, so the view shows what
     * storage now holds.
     */
    final class RemoveTermObserver extends io.reactivex.observers.DisposableCompletableObserver {
        final int index;

        RemoveTermObserver(int index) {
            this.index = index;
        }

        @Override
        public void onComplete() {
            loadTermsUseCase.execute(new RecentTermsObserver(), null);
        }

        @Override
        public void onError(Throwable e) {
            // Do nothing.
        }
    }
}
