/*
 * Pairs two interfaces for one screen. The presenter side receives user events and answers by
 * calling into the view side, which renders states, lists, dialogs and navigation. The presenter
 * extends ViewBinder over the view type, which is how the two are tied together.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.adapter.ChipItem;
import com.welvenor.android.adio.common.mvp.ViewBinder;

import java.util.List;
import java.util.Set;

/**
 * Contract of the ad results screen: AdResultsActivity is the view, AdResultsPresenterImpl the
 * presenter, bound through ViewBinder.
 */
public interface AdResultsContract {

    /**
     * Every method returns void, so the view reports nothing back through these calls; user input
     * reaches the presenter through the presenter's own methods.
     */
    interface AdResultsView {

        void initViews();

        void setSearchTerm(String searchTerm);

        void showAppBar();

        void hideAppBar();

        void enableFilterButtons();

        void disableFilterButtons();

        void showProgressState();

        void showAdsContent();

        void showEmptyState();

        void showNetworkErrorState();

        void showServerErrorState();

        void showRefreshing();

        void hideRefreshing();

        void showAds(List<AdItem> result);

        void refreshAdList();

        void notifyAdsChanged();

        /**
         * Takes a start position and an item count, unlike notifyAdsChanged, which takes no
         * arguments.
         */
        void notifyAdsRangeChanged(int positionStart, int itemCount);

        void scrollAdsToTop(boolean animate);

        void setPagingLoading(boolean loading);

        void setPagingLastPage(boolean lastPage);

        void showTotalAdCount(int totalAdCount);

        void showTotalAdCountView();

        void hideTotalAdCount();

        void showChips(List<ChipItem> chips);

        void openSearch(String currentSearchTerm, boolean navigateToVoiceSearch);

        void openFilters(BrowseInstance browseInstance);

        void openFiltersWithTerm(BrowseInstance browseInstance, String term);

        void showFiltersUnavailableDialog();

        void showResetFiltersDialog();

        void onDialogDismissed();

        void openAdDetails(String id);

        void showMessage(String message);

        /**
         * Addresses one ad by its list position, while updateSavedAds below takes a set of ad ids
         * and can cover many ads at once.
         */
        void updateAdSaved(int adPosition, boolean isSaved);

        void updateSavedAds(Set<String> ids);

        void showSaveSearchDialog(AdPresentableState ad);

        void showSnackbarError();

        void closeScreen();
    }

    interface AdResultsPresenter extends ViewBinder<AdResultsView> {

        void trackPageView();

        void onCloseClicked();

        /**
         * The view passes in two of its own flags, so the presenter decides what back does from
         * the view's current state.
         */
        void onBackPressed(boolean isFiltersButtonDisabled, boolean isProgressShowing);

        void onTitleClicked();

        void onSortClicked();

        void onFiltersClicked();

        void onFiltersApplied(BrowseInstance newBrowseInstance);

        void onFiltersClosed();

        void onChipClicked(ChipItem chipItem);

        void onChipRemoved(ChipItem chipItem);

        void loadNextPage();

        void onLoadMoreRetry();

        void onNetworkErrorRetry();

        void onServerErrorRetry();

        void onRefresh();

        /**
         * Receives both the list position and the id of the tapped ad.
         */
        void onAdClicked(int position, String adId);

        void onSearchClicked();

        void onSearchTermChanged(String term);

        void refreshSavedAds();

        /**
         * This and restoreAdSavedState take the ad's presentable state rather than a position or
         * an id.
         */
        void onSaveAdClicked(AdPresentableState adState);

        void restoreAdSavedState(AdPresentableState adState);

        /**
         * Login outcomes arrive as two separate calls, one for each result.
         */
        void onLoginSucceeded();

        void onLoginFailed();
    }
}
