/*
 * Drives the ad results screen: it decides what the view shows, loads result pages and handles
 * taps on filters, chips, ads and save buttons. When the browse instance lacks a form, the form
 * details load first, and their success builds the filter item store and chips and then loads the
 * first page; otherwise those steps run at once. The first page replaces the list, later pages
 * follow nextLink, and seenAdIds drops repeated ads across pages. Each new load first calls
 * cancelRequests, and onUnbind disposes every use case. Saving an ad while logged out keeps that
 * ad's state until the login result arrives.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.FormDetailsLoader;
import com.welvenor.android.adio.browse.FormElementFilter;
import com.welvenor.android.adio.browse.adresults.adapter.AdResultsMapper;
import com.welvenor.android.adio.browse.adresults.adapter.ChipItem;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.tracking2.AdListBackNavigationEvent;
import com.welvenor.android.adio.browse.tracking2.AdResultSelectEvent;
import com.welvenor.android.adio.browse.tracking2.AdResultsPageEvent;
import com.welvenor.android.adio.browse.tracking2.ApplyFiltersEvent;
import com.welvenor.android.adio.browse.tracking2.CategoryChipRemovalEvent;
import com.welvenor.android.adio.browse.tracking2.FilterChipRemovalTracking;
import com.welvenor.android.adio.browse.tracking2.SaveAdPressEvent;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.config.ApiVersion;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.forms.model.FormData;
import com.welvenor.android.adio.forms.element.SelectField;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.forms.filter.model.FilterItem;
import com.welvenor.android.adio.savedads.DeleteSavedAdUseCase;
import com.welvenor.android.adio.savedads.SaveAdUseCase;
import com.welvenor.android.adio.savedads.SavedAdIdsUseCase;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.utils.StringUtils;
import com.f2prateek.rx.preferences2.Preference;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import timber.log.Timber;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class AdResultsPresenterImpl
    extends ViewPresenter<AdResultsContract.AdResultsView>
    implements AdResultsContract.AdResultsPresenter {

  private final AdResultsMapper adResultsMapper;
  private final FilterProviderRegistry filterProviderRegistry;
  private final FormDetailsLoader formDetailsLoader;
  private final AdResultsWithSavedUseCase adResultsWithSavedUseCase;
  private final AdResultsUseCase adResultsUseCase;
  private final SaveAdUseCase saveAdUseCase;
  private final DeleteSavedAdUseCase deleteSavedAdUseCase;
  private final SavedAdIdsUseCase savedAdIdsUseCase;
  private final MarkAdSeenUseCase markAdSeenUseCase;
  private final Preference<String> stringEvents;
  private final AdResourceProvider adResourceProvider;
  /**
   * Passed unchanged to AdViewModelMapper.toAdItems each time a page is shown.
   */
  private final int limit;
  /**
   * Not final: onFiltersApplied swaps in the instance the filter screen returns, and every later
   * load, chip and tracking event reads the new one.
   */
  private BrowseInstance browseInstance;

  private final SessionManager sessionManager;
  private final TrackingDispatcher trackingDispatcher;
  private final DateFormat dateFormat;
  private final CategoryMapCache categoryMapCache;
  private final ApiVersion apiVersion;

  /**
   * Ad ids shown since the last first-page load; showAdResults skips any id already in here, and
   * resetPaging empties it.
   */
  private Set<String> seenAdIds = new HashSet<>();

  /**
   * Link for the next page, taken from the last page received; resetPaging sets it to empty, and a
   * blank value marks the last page.
   */
  private String nextLink;

  /**
   * Rebuilt from the form layout by updateFormItems; updateChips, removeChip and
   * createAdResultsParams all read it, so it must be built before any of them runs.
   */
  private FormItemStore formItemStore;
  /**
   * Ad state captured when a logged-out user taps save; onLoginSucceeded replays the action for
   * it, onLoginFailed restores the view to it, and both then set it back to null.
   */
  private AdPresentableState loginOriginalAdPresentableState;
  /**
   * Observer of the running form details request, disposed by cancelRequests and onUnbind.
   */
  private FormDetailsObserver formDetailsObserver;

  /**
   * Only stores the collaborators; nothing is loaded or shown until onBind.
   */
  AdResultsPresenterImpl(
      final AdResultsMapper adResultsMapper,
      final FilterProviderRegistry filterProviderRegistry,
      final FormDetailsLoader formDetailsLoader,
      final AdResultsWithSavedUseCase adResultsWithSavedUseCase,
      final AdResultsUseCase adResultsUseCase,
      final SaveAdUseCase saveAdUseCase,
      final DeleteSavedAdUseCase deleteSavedAdUseCase,
      final SavedAdIdsUseCase savedAdIdsUseCase,
      final MarkAdSeenUseCase markAdSeenUseCase,
      final Preference<String> stringEvents,
      final AdResourceProvider adResourceProvider,
      final BrowseInstance browseInstance,
      final SessionManager sessionManager,
      final DateFormat dateFormat,
      final int limit,
      final TrackingDispatcher trackingDispatcher,
      final CategoryMapCache categoryMapCache,
      final ApiVersion apiVersion) {
    this.adResultsMapper = adResultsMapper;
    this.filterProviderRegistry = filterProviderRegistry;
    this.formDetailsLoader = formDetailsLoader;
    this.adResultsWithSavedUseCase = adResultsWithSavedUseCase;
    this.adResultsUseCase = adResultsUseCase;
    this.saveAdUseCase = saveAdUseCase;
    this.deleteSavedAdUseCase = deleteSavedAdUseCase;
    this.savedAdIdsUseCase = savedAdIdsUseCase;
    this.markAdSeenUseCase = markAdSeenUseCase;
    this.stringEvents = stringEvents;
    this.adResourceProvider = adResourceProvider;
    this.browseInstance = browseInstance;
    this.sessionManager = sessionManager;
    this.dateFormat = dateFormat;
    this.limit = limit;
    this.trackingDispatcher = trackingDispatcher;
    this.categoryMapCache = categoryMapCache;
    this.apiVersion = apiVersion;
  }

  /**
   * The title and progress state are set first; in the missing-form branch the filter buttons stay
   * disabled until AdResultsLoadObserver enables them after the first page arrives.
   */
  @Override protected void onBind() {
    getView().initViews();
    updateFormTitle();
    getView().showProgressState();
    if (browseInstance.isFormMissing()) {
      getView().disableFilterButtons();
      loadFormDetails();
    } else {
      getView().enableFilterButtons();
      // updateFormItems must run before updateChips and loadFirstPage, because both read the new
      // formItemStore.
      updateFormItems();
      updateChips();
      getView().showProgressState();
      getView().hideTotalAdCount();
      loadFirstPage();
    }
  }

  /**
   * Disposes the form details observer and each use case so their callbacks stop reaching the view
   * once it is unbound.
   */
  @Override protected void onUnbind() {
    if (formDetailsObserver != null) {
      formDetailsObserver.dispose();
    }
    formDetailsLoader.dispose();
    adResultsWithSavedUseCase.dispose();
    adResultsUseCase.dispose();
    saveAdUseCase.dispose();
    deleteSavedAdUseCase.dispose();
    savedAdIdsUseCase.dispose();
    markAdSeenUseCase.dispose();
  }

  @Override public void trackPageView() {
    trackingDispatcher.dispatch(
        new AdResultsPageEvent(
            categoryMapCache,
            browseInstance
        )
    );
  }

  @Override public void onCloseClicked() {
    closeScreen();
  }

  private void closeScreen() {
    getView().closeScreen();
  }

  /**
   * Back leaves the screen only while the filter buttons are disabled or progress is showing;
   * otherwise it scrolls the list to the top and reloads the first page instead of closing.
   */
  @Override public void onBackPressed(boolean isFiltersButtonDisabled, boolean isProgressShowing) {
    if (isFiltersButtonDisabled || isProgressShowing) {
      trackingDispatcher.dispatch(
          new AdListBackNavigationEvent(
              categoryMapCache,
              browseInstance
          )
      );
      closeScreen();
    } else {
      getView().scrollAdsToTop(true);
      getView().showRefreshing();
      onRefresh();
    }
  }

  @Override public void onFiltersClicked() {
    // Input pairs are rebuilt from the current form before the filter screen opens;
    // onFiltersClosed later calls applyInputPairs on the same instance.
    if (browseInstance.hasFormLayout()) {
      browseInstance.buildInputPairs();
      getView().openFilters(browseInstance);
    } else {
      getView().showFiltersUnavailableDialog();
    }
  }

  @Override public void onTitleClicked() {
  }

  /**
   * Sorting is not offered yet; the sort button does nothing.
   */
  @Override public void onSortClicked() {
  }

  /**
   * A chip with a null field id, or one whose field id equals the header select field's key, opens
   * nothing; any other chip opens the filters at that field.
   */
  @Override public void onChipClicked(ChipItem chipItem) {
    String fieldId = chipItem.getFieldId();
    if (fieldId != null) {
      final SelectField selectField = browseInstance
          .getFormLayout()
          .getHeader();

      final boolean isHeaderField = selectField != null
          && selectField.key.equals(fieldId);

      if (!isHeaderField) {
        browseInstance.buildInputPairs();
        getView().openFiltersWithTerm(browseInstance, fieldId);
      }
    }
  }

  /**
   * Runs the same reload steps as onBind's form-present branch and also shows the app bar; the
   * apply event is dispatched after updateFormItems so it carries the new store.
   */
  @Override public void onFiltersApplied(BrowseInstance newBrowseInstance) {
    this.browseInstance = newBrowseInstance;
    getView().showAppBar();
    updateFormItems();
    updateChips();
    getView().showProgressState();
    getView().hideTotalAdCount();
    loadFirstPage();
    trackingDispatcher.dispatch(
        new ApplyFiltersEvent(categoryMapCache, browseInstance, formItemStore));
  }

  @Override public void onFiltersClosed() {
    browseInstance.applyInputPairs();
  }

  /**
   * Only the chip key is used; removeChip decides whether it belongs to the category or to a
   * filter item.
   */
  @Override public void onChipRemoved(final ChipItem categoryItem) {
    removeChip(categoryItem.getKey());
  }

  /**
   * Requests the page at nextLink through adResultsUseCase, and AdResultsObserver passes the
   * result to showAdResults, where seenAdIds drops ads already shown on earlier pages.
   * cancelRequests first also clears the form and first-page loaders.
   */
  @Override public void loadNextPage() {
    cancelRequests();
    getView().setPagingLoading(true);
    adResultsUseCase
        .execute(new AdResultsObserver(), new AdResultsUseCase.AdIdParams(nextLink));
  }

  @Override public void onLoadMoreRetry() {
    loadNextPage();
  }

  /**
   * The network error state is shown only by AdResultsLoadObserver, so retry repeats just the
   * first-page load.
   */
  @Override public void onNetworkErrorRetry() {
    getView().showProgressState();
    loadFirstPage();
  }

  /**
   * The server error state comes from the form details request, so retry reloads the form, whose
   * observer then loads the first page.
   */
  @Override public void onServerErrorRetry() {
    getView().showProgressState();
    getView().disableFilterButtons();
    loadFormDetails();
  }

  /**
   * Restarts from the first page; AdResultsLoadObserver hides the refresh indicator on both
   * success and failure.
   */
  @Override public void onRefresh() {
    loadFirstPage();
  }

  /**
   * The ad at this position gets the seen overlay. The ad is marked seen without waiting for the
   * result.
   */
  @Override public void onAdClicked(final int position, String adId) {
    trackingDispatcher.dispatch(
        new AdResultSelectEvent(
            categoryMapCache,
            browseInstance
        )
    );
    getView().notifyAdsRangeChanged(position, adResourceProvider.getSeenStatusOverlay());
    // MarkAdSeenObserver only logs errors, so a failed write still leaves the overlay on this row.
    markAdSeenUseCase.execute(new MarkAdSeenObserver(), new MarkAdSeenUseCase.Params(adId));
    openAdDetails(adId);
  }

  /**
   * Passes the current term, or an empty string when it is null, and whether the screen is in
   * BROWSE mode.
   */
  @Override public void onSearchClicked() {
    getView()
        .openSearch(
            StringUtils.nullToEmpty(browseInstance.getSearchTerm()),
            browseInstance.getFormContext() == FormMode.BROWSE
        );
  }

  /**
   * The form details are reloaded for the new term; their observer then rebuilds items and chips
   * and loads the first page.
   */
  @Override public void onSearchTermChanged(final String term) {
    browseInstance.setSearchTerm(term);
    updateFormTitle();
    getView().hideTotalAdCount();
    getView().showProgressState();
    getView().disableFilterButtons();
    loadFormDetails();
  }

  /**
   * Reads the saved ad ids and hands the whole set to the view; a failure is only logged.
   */
  @Override public void refreshSavedAds() {
    savedAdIdsUseCase.execute(new RefreshSavedAdsObserver());
  }

  /**
   * The save-press event is tracked only when the ad is not saved yet, so unsaving sends no event.
   * A logged-out user gets an error snackbar, and the state is kept for the login callbacks.
   */
  @Override public void onSaveAdClicked(AdPresentableState adState) {
    if (!adState.isSaved()) {
      trackingDispatcher.dispatch(
          new SaveAdPressEvent(categoryMapCache, browseInstance)
      );
    }
    if (sessionManager.isLoggedIn()) {
      saveOrUnsaveAd(adState);
    } else {
      loginOriginalAdPresentableState = adState;
      getView().showSnackbarError();
    }
  }

  @Override public void restoreAdSavedState(AdPresentableState adState) {
    updateAdState(adState);
  }

  @Override public void onLoginSucceeded() {

    if (loginOriginalAdPresentableState != null) {
      saveOrUnsaveAdAfterLogin(loginOriginalAdPresentableState);
    } else {
      Timber.d("Login succeeded but loginOriginalAdPresentableState "
          + "were not set: do nothing.");
    }
    // Cleared on both branches so a later login result cannot replay an older tap.
    loginOriginalAdPresentableState = null;
  }

  @Override public void onLoginFailed() {
    if (loginOriginalAdPresentableState != null) {
      // Shows the saved flag the ad had when it was tapped.
      updateAdState(loginOriginalAdPresentableState);
    } else {
      Timber.d("Login failed but loginOriginalAdPresentableState "
          + "were not set: do nothing.");
    }
    loginOriginalAdPresentableState = null;
  }

  /**
   * Sets the saved flag of the single row at the state's position.
   */
  private void updateAdState(AdPresentableState adState) {
    getView().updateAdSaved(adState.getPosition(), adState.isSaved());
  }

  /**
   * isSaved is the state before the tap: true deletes the saved ad, false saves it with its note,
   * a null note being sent as an empty string. Errors show the dialog built from this same state.
   */
  private void saveOrUnsaveAd(AdPresentableState adState) {
    final SaveAdObserver observer = new SaveAdObserver(adState);
    final String adId = adState.getAdId();
    if (adState.isSaved()) {
      deleteSavedAdUseCase.execute(observer, new DeleteSavedAdUseCase.DeleteParams(adId));
    } else {
      final String note = StringUtils.nullToEmpty(adState.getSavedAdNote());
      saveAdUseCase.execute(observer, new SaveAdUseCase.Params(adId, note));
    }
  }

  /**
   * Makes the same save-or-delete choice as saveOrUnsaveAd, but chains the write with andThen into
   * a fresh read of the saved ad ids, so the whole list's saved flags refresh only after the write
   * finishes; a failure in either step reaches SavedAdStateObserver.onError.
   */
  private void saveOrUnsaveAdAfterLogin(AdPresentableState adState) {
    final String adId = adState.getAdId();
    (adState.isSaved()
        ? deleteSavedAdUseCase.observe(new DeleteSavedAdUseCase.DeleteParams(adId))
        : saveAdUseCase.observe(
            new SaveAdUseCase.Params(adId, StringUtils.nullToEmpty(adState.getSavedAdNote()))))
        .andThen(savedAdIdsUseCase.observe())
        .subscribe(new SavedAdStateObserver(adState));
  }

  /**
   * Removes a FilterItem or Category item from the current FormLayout.
   */
  private void removeChip(final String removedChipKey) {
    // The category chip's key is the category id, so removing that chip closes the screen.
    if (removedChipKey.equals(browseInstance.getCategory().getCategoryId())) {
      trackingDispatcher.dispatch(
          new CategoryChipRemovalEvent(categoryMapCache, browseInstance)
      );
      closeScreen();
    } else {
      // The item is looked up before runAction changes the store, so the tracking event still sees
      // the removed filter.
      final FilterItem removedItem = formItemStore.findItemById(removedChipKey);
      trackingDispatcher.dispatch(
          new FilterChipRemovalTracking(
              categoryMapCache,
              browseInstance,
              removedItem
          )
      );
      // runAction updates the store for this key; the chips and the first page are then rebuilt
      // from the changed items.
      formItemStore.runAction(removedChipKey);
      updateChips();
      getView().showProgressState();
      getView().hideTotalAdCount();
      loadFirstPage();
    }
  }

  /**
   * Maps the store items to chips and, outside the root category, inserts a category chip first.
   * Example: with category id 12 and two filter items, the view gets three chips, with the
   * category chip at index 0.
   */
  private void updateChips() {
    final List<ChipItem> chipItems = adResultsMapper.mapAll(formItemStore.getItems());
    if (showCategoryChip()) {
      final CategoryData category = browseInstance.getCategory();
      chipItems.add(0, adResultsMapper.createFallbackAd(category.getCategoryId(),
          category.getCategoryTitle()));
    }

    getView().showChips(chipItems);
  }

  private boolean showCategoryChip() {
    return !isRootCategory();
  }

  /**
   * Category id "0" is treated as the root, which gets no category chip.
   */
  private boolean isRootCategory() {
    return "0".equals(browseInstance.getCategory().getCategoryId());
  }

  /**
   * Called at the start of every form, first-page and next-page load; the save, delete, saved-ids
   * and mark-seen requests are not touched.
   */
  private void cancelRequests() {
    if (formDetailsObserver != null) {
      formDetailsObserver.dispose();
    }
    formDetailsLoader.clear();
    adResultsWithSavedUseCase.clear();
    adResultsUseCase.clear();
  }

  /**
   * hideAppBar here pairs with showAppBar in FormDetailsObserver. The observer is kept in
   * formDetailsObserver so cancelRequests and onUnbind can dispose it, and the request takes only
   * the category id and form mode.
   */
  private void loadFormDetails() {
    cancelRequests();
    getView().hideAppBar();
    formDetailsLoader
        .observe(new FormDetailsLoader.Params(
            browseInstance.getCategory().getCategoryId(),
            browseInstance.getFormContext()
        ))
        .subscribe(formDetailsObserver = new FormDetailsObserver());
  }

  /**
   * cancelRequests runs first, then resetPaging clears seenAdIds and nextLink so the first page is
   * filtered against an empty set.
   */
  private void loadFirstPage() {
    cancelRequests();
    resetPaging();
    getView().setPagingLoading(true);
    adResultsWithSavedUseCase.execute(new AdResultsLoadObserver(), createAdResultsParams());
  }

  /**
   * Built from the current category id, the raw search term (not null-mapped here) and the store's
   * filter items; no paging link is involved.
   */
  private AdResultsWithSavedUseCase.AdResultsWithSavedParams createAdResultsParams() {
    return new AdResultsWithSavedUseCase.AdResultsWithSavedParams(
        browseInstance.getCategory().getCategoryId(),
        browseInstance.getSearchTerm(),
        formItemStore.getItems()
    );
  }

  /**
   * Marks the list as being on its last page so paging asks for nothing more until showAdResults
   * reads a nextLink.
   */
  private void resetPaging() {
    seenAdIds.clear();
    nextLink = "";
    getView().setPagingLastPage(true);
  }

  /**
   * Takes nextLink from the page, sets the last-page flag from whether the link is blank, then
   * shows only ads whose ids are new since the last reset. Example: after a page with ids a, b, c,
   * a next page with c, d shows only d.
   */
  private void showAdResults(final AdResultsPage adResultsPage) {
    List<Ad> adEntryList = new ArrayList<>();

    nextLink = adResultsPage.getNextLink();

    // A blank link ends paging, and the view's onDialogDismissed is also called in this case.
    if (StringUtils.isBlank((CharSequence) nextLink)) {
      getView().setPagingLastPage(true);
      getView().onDialogDismissed();
    } else {
      getView().setPagingLastPage(false);
    }

    for (Ad ad : adResultsPage.getAds()) {
      if (!seenAdIds.contains(ad.getId())) {

        // Remember we've seen this ad id
        seenAdIds.add(ad.getId());

        // Add to visible ads
        adEntryList.add(ad);
      }
    }

    getView().showAds(AdViewModelMapper.toAdItems(
        adEntryList,
        limit,
        adResourceProvider,
        dateFormat
    ));
    getView().setPagingLoading(false);
  }

  /**
   * The count shown is the page's getNextPage value, and it is set only from first pages, never
   * from later ones.
   */
  private void showTotalCount(final AdResultsPage adResultsPage) {
    final int totalAdCount = adResultsPage.getNextPage();
    getView().showTotalAdCountView();
    getView().showTotalAdCount(totalAdCount);
  }

  /**
   * Builds a new store from all elements of the current form layout through
   * filterProviderRegistry, replacing the previous store.
   */
  private void updateFormItems() {
    final FormElementFilter formElementFilter = this.browseInstance.getFormLayout();
    formItemStore = new FormItemStore(
        filterProviderRegistry,
        formElementFilter.getAllElements()
    );
  }

  /**
   * SEARCH shows the search term (empty when null), BROWSE shows the value of the string
   * preference, and any other mode throws IllegalStateException.
   */
  private void updateFormTitle() {
    final String formTitle;
    final FormMode formMode = this.browseInstance.getFormContext();
    if (FormMode.SEARCH == formMode) {
      final String searchTerm = this.browseInstance.getSearchTerm();
      formTitle = StringUtils.nullToEmpty(searchTerm);
      getView().setSearchTerm(formTitle);
    } else if (FormMode.BROWSE == formMode) {
      formTitle = this.stringEvents.get();
      getView().setSearchTerm(formTitle);
    } else {
      throw new IllegalStateException("FormContext value in AdResults can only be SEARCH or BROWSE.");
    }
  }

  /**
   * Only the first ad flagged with isAutoPresentAdDetails is opened; the loop stops there.
   */
  private void openAutoOpenAd(AdResultsPage searchResults) {
    for (Ad ad : searchResults.getAds()) {
      if (ad.isAutoPresentAdDetails()) {
        openAdDetails(ad.getId());
        break;
      }
    }
  }

  /**
   * An empty first page shows the empty state; showAdResults still runs after this.
   */
  private void updateEmptyState(AdResultsPage adResultsPage) {
    if (adResultsPage.getAds().size() == 0) {
      getView().showEmptyState();
    } else {
      getView().showAdsContent();
    }
  }

  /**
   * Under ApiVersion.LEGACY the id goes to showMessage instead of opening the details screen.
   */
  private void openAdDetails(String adId) {
    if (apiVersion.equals(ApiVersion.LEGACY)) {
      getView().showMessage(adId);
    } else {
      getView().openAdDetails(adId);
    }
  }

  /**
   * Result of a direct save or delete: success is only logged, and failure shows the dialog built
   * from the tapped ad state.
   */
  private final class SaveAdObserver extends DisposableCompletableObserver {

    private final AdPresentableState adState;

    SaveAdObserver(AdPresentableState adState) {
      this.adState = adState;
    }

    @Override public void onComplete() {
      Timber.d("Ad save/unsave completed successfully.");
    }

    @Override
    public void onError(Throwable throwable) {
      getView().showSaveSearchDialog(adState);
    }
  }

  /**
   * Handles the form details response: stores it in the browse instance, then rebuilds items and
   * chips and loads the first page, in that order because the chips and the page query read the
   * store built just before them.
   */
  private final class FormDetailsObserver extends DisposableSingleObserver<FormData> {
    @Override public void onSuccess(FormData formData) {
      applyFormData(formData);
    }

    public void applyFormData(final FormData formData) {
      browseInstance.setFilterResult(formData);
      getView().showAppBar();
      updateFormItems();
      updateChips();
      loadFirstPage();
    }

    /**
     * The error is printed to standard output and the server error state is shown;
     * onServerErrorRetry starts again from loadFormDetails.
     */
    @Override public void onError(final Throwable throwable) {
      throwable.printStackTrace(System.out);
      getView().showServerErrorState();
    }
  }

  /**
   * Handles next pages only: unlike AdResultsLoadObserver it does not scroll, set the empty state
   * or update the total count.
   */
  private final class AdResultsObserver extends DisposableSingleObserver<AdResultsPage> {
    @Override public void onSuccess(AdResultsPage adResultsPage) {
      applyAdResults(adResultsPage);
    }

    public void applyAdResults(final AdResultsPage adResultsPage) {
      showAdResults(adResultsPage);
    }

    /**
     * Paging stops on failure and nextLink is left unchanged, so onLoadMoreRetry asks for the same
     * page again.
     */
    @Override public void onError(final Throwable throwable) {
      getView().setPagingLastPage(true);
      getView().setPagingLoading(false);
      getView().showResetFiltersDialog();
    }
  }

  /**
   * Fire-and-forget result of marking an ad seen; errors are only logged at debug level.
   */
  private final class MarkAdSeenObserver extends DisposableCompletableObserver {

    @Override public void onComplete() {
    }

    @Override public void onError(Throwable throwable) {
      Timber.d(throwable);
    }
  }

  /**
   * Receives the saved ad ids read after a post-login save or delete and passes the whole set to
   * the view.
   */
  private final class SavedAdStateObserver extends DisposableSingleObserver<Set<String>> {

    private final AdPresentableState adState;

    SavedAdStateObserver(AdPresentableState adState) {
      this.adState = adState;
    }

    @Override public void onSuccess(Set<String> adIds) {
      applySavedAds(adIds);
    }

    public void applySavedAds(Set<String> adIds) {
      getView().updateSavedAds(adIds);
    }

    @Override public void onError(Throwable throwable) {
      getView().showSaveSearchDialog(adState);
    }
  }

  /**
   * Handles a first page: resets scroll and refresh state, feeds the page's filters into the form
   * layout, then shows the empty state, ads and count, re-enables the filter buttons and may
   * auto-open one ad.
   */
  private final class AdResultsLoadObserver extends DisposableSingleObserver<AdResultsPage> {

    @Override public void onSuccess(AdResultsPage adResultsPage) {
      applyFirstPage(adResultsPage);
    }

    public void applyFirstPage(final AdResultsPage adResultsPage) {
      getView().scrollAdsToTop(false);
      getView().hideRefreshing();
      getView().refreshAdList();
      // Filters from the response go into the form layout before the ads are shown.
      browseInstance.getFormLayout().applyResults(adResultsPage.getFilters());
      updateEmptyState(adResultsPage);
      showAdResults(adResultsPage);
      showTotalCount(adResultsPage);
      getView().enableFilterButtons();

      openAutoOpenAd(adResultsPage);
    }

    /**
     * Ends both refreshing and paging so no spinner is left running; the filter buttons keep
     * whatever state they had.
     */
    @Override public void onError(Throwable throwable) {
      getView().hideRefreshing();
      getView().setPagingLastPage(true);
      getView().setPagingLoading(false);
      getView().showNetworkErrorState();
    }
  }

  /**
   * Result of refreshSavedAds: on failure the error is logged at error level and the rows keep
   * their current saved flags.
   */
  private final class RefreshSavedAdsObserver extends DisposableSingleObserver<Set<String>> {

    public void applySavedAds(Set<String> adIds) {
      getView().updateSavedAds(adIds);
    }

    @Override public void onSuccess(Set<String> adIds) {
      applySavedAds(adIds);
    }

    @Override public void onError(Throwable throwable) {
      Timber.e("Refreshing saved ads state failed: %s", throwable.toString());
    }
  }
}
