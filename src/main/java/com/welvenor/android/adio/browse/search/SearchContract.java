/*
 * Defines the two sides of the search screen. The presenter receives user events (submit,
 * selection, typing, removal, clear and back) and drives the view through display and navigation
 * calls.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.common.mvp.ViewBinder;

import java.util.List;

interface SearchContract {

  interface  SearchView {

    void updateHistoryItems(List<String> history);

    /**
     * Fills the history list on first load; updateHistoryItems is the call used for refreshes
     * after a removal or clear.
     */
    void setHistoryItems(List<String> history);

    void showSuggestions();

    void showFilteredSuggestions(List<String> suggestions, String term);

    void highlightSuggestions(String term);

    void showHistory();

    void initViews();

    void clearSuggestions();

    void scrollHistoryToTop();

    void finishWithResult(String term);

    void finishWithSearchTerm(String term);

    void openResults(BrowseInstance.Params params);

    void showSearchTerm(String term);

    void showHint(String hint);

    void showMinimumLengthError(int minimumLength);
  }

  interface SearchPresenter extends ViewBinder<SearchView> {
    void onSearchSubmitted(String term);

    void onSuggestionSelected(String term);

    void onHistoryItemSelected(String term);

    /**
     * Receives every edit immediately. onTextDebounced receives the settled text, and only that
     * call fetches suggestions, and only for text of two or more characters.
     */
    void onTextChanged(String text);

    void onTextDebounced(String text);

    void onHistoryItemRemoved(int index);

    void onClearHistoryClicked();

    void onBackPressed();

    void onSearchTextCleared();
  }
}
