package com.welvenor.android.adio.browse.adresults;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.browse.BrowseHolder;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.addetails.AdDetailsActivity;
import com.welvenor.android.adio.browse.addetails.AdDetailsInitData;
import com.welvenor.android.adio.browse.adresults.adapter.AdResultsAdapter;
import com.welvenor.android.adio.browse.adresults.adapter.ChipItem;
import com.welvenor.android.adio.browse.filter.FilterActivity;
import com.welvenor.android.adio.browse.search.SearchActivity;
import com.welvenor.android.adio.common.BaseActivity;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.utils.DeviceUtils;
import com.welvenor.android.adio.utils.ui.LoadingImageView;
import com.welvenor.android.adio.utils.ui.ViewAnimations;
import com.welvenor.android.adio.utils.ui.decoration.HorizontalSpacingDecoration;
import com.welvenor.android.adio.utils.ui.decoration.VerticalSpacingDecoration;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AdResultsActivity extends BaseActivity implements AdResultsContract.AdResultsView {

    /**
     * Intent extra key that createIntent writes and inject() requires; a missing extra makes
     * inject() throw.
     */
    private static final String EXTRA_BROWSE_INSTANCE_DATA_PARAMS
            = "extra_browse_instance_data_params";

    @Inject
    AdResultsContract.AdResultsPresenter presenter;
    @Inject
    RxBus navigator;
    @Inject
    BrowseHolder browseStore;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sort_button)
    TextView sortButton;
    @BindView(R.id.filter_button)
    TextView filterButton;
    @BindView(R.id.tv_total_ad_count)
    TextView totalAdCountTextView;

    @BindView(R.id.tv_search)
    TextView searchTermTextView;
    @BindView(R.id.iv_search_button)
    ImageView searchButton;

    @BindView(R.id.abl_root)
    AppBarLayout rootAppBarLayout;

    @BindView(R.id.srl_ads)
    SwipeRefreshLayout adsSwipeRefreshLayout;
    @BindView(R.id.rv_ads)
    RecyclerView rvAds;
    @BindView(R.id.rv_chips_total_ad_count_container)
    LinearLayout rvChipsAndTotalAdCountContainer;
    @BindView(R.id.rv_chips)
    RecyclerView rvChips;

    @BindView(R.id.progress_layout)
    View progressLayout;
    @BindView(R.id.error_layout)
    View errorLayout;
    @BindView(R.id.empty_ads_list_layout)
    View emptyAdListLayout;

    @BindView(R.id.btn_retry)
    Button retryButton;

    @BindView(R.id.iv_loading_animation)
    LoadingImageView loadingView;

    @BindDimen(R.dimen.adio_ads_list_app_bar_elevation_active)
    float appBarElevationActive;
    @BindDimen(R.dimen.adio_ads_list_app_bar_elevation_inactive)
    float appBarElevationInactive;

    // Span size of each ad item; the grid always has 2 spans
    private int spanCount;
    /**
     * All decorations, adapters and the layout manager below are null until initViews runs, so
     * view methods must not be called before it.
     */
    private GridSpacingDecoration gridDecoration;
    private VerticalSpacingDecoration listDecoration;
    private PagingCallback pagingCallback;
    private com.paginate.Paginate pagingHelper;
    private AdResultsAdapter chipsAdapter;
    private AdListItemAdapter adAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Forwards ad taps and save toggles from the ad adapter to the presenter unchanged.
     */
    private AdListItemAdapter.AdActionListener adItemListener = new AdListItemAdapter.AdActionListener() {
        @Override
        public void onAdPressed2(int adPosition, String adId) {
            AdResultsActivity.this.presenter.onAdClicked(adPosition, adId);
        }

        @Override
        public void onSaveToggled(AdPresentableState ad) {
            AdResultsActivity.this.presenter.onSaveAdClicked(ad);
        }
    };

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.onRefresh();
        }
    };

    /**
     * Every item asks for spanCount of the grid's 2 spans, so spanCount 2 gives one full-width
     * item per row and spanCount 1 gives two items per row; the lookup reads the field on each
     * layout, so changing spanCount and rebinding is enough to switch layouts.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return spanCount;
        }
    };

    private AdResultsAdapter.Listener chipsListener = new AdResultsAdapter.Listener() {
        @Override
        public void onChipClicked(ChipItem chipItem) {
            presenter.onChipClicked(chipItem);
        }

        @Override
        public void onCancelClicked(ChipItem chipItem) {
            presenter.onChipRemoved(chipItem);
        }
    };

    /**
     * Raises the app bar only once the list has scrolled away from the top: for example, with item
     * 3 first on screen the active elevation is used, while at item 0 or with no items
     * (NO_POSITION) the inactive one is used.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition();

            float elevation;

            if (RecyclerView.NO_POSITION != firstVisibleItemPosition
                    && 0 != firstVisibleItemPosition) {
                elevation = appBarElevationActive;
            } else {
                elevation = appBarElevationInactive;
            }
            setAppBarElevation(elevation);
        }
    };

    /**
     * Builds the only kind of launch intent inject() accepts; the params must be Parcelable
     * because they are read back with getParcelableExtra.
     */
    public static Intent createIntent(Context context, BrowseInstance.Params searchParams) {
        Intent intent = new Intent(context, AdResultsActivity.class);
        intent.putExtra(EXTRA_BROWSE_INSTANCE_DATA_PARAMS, searchParams);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // presenter must already be injected at this point, since it is only assigned in inject().
        presenter.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from another screen is tracked again.
        presenter.trackPageView();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy so the presenter stops calling into this view while it is
        // torn down.
        presenter.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.adio_adresults_menu, menu);

        // The icon shows the mode the toggle will switch to: at spanCount 1 (two per row) it
        // offers the list, at spanCount 2 (full width) it offers the grid.
        Drawable icon;

        if (spanCount == 1) {
            icon = ContextCompat.getDrawable(this, R.drawable.adio_icn_list_items);
        } else if (spanCount == 2) {
            icon = ContextCompat.getDrawable(this, R.drawable.adio_icn_grid_items);
        } else {
            throw new IllegalStateException("Unsupported number of spanned columns.");
        }

        // Sets the icon on the first item of the inflated menu.
        menu.getItem(0).setIcon(icon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes clicks while the activity is finishing so no presenter action starts during
        // teardown.
        if (isFinishing()) {
            return true;
        }

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            presenter.onCloseClicked();
            return true;
        } else if (itemId == R.id.grid_change_menu_item) {
            toggleGridMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Flips between the two layouts; the old decoration is removed before the new one is added so
     * only one spacing scheme is ever attached. Going from 1 to 2 gives view type 0 with list
     * spacing, which matches the starting state set at the end of initViews.
     */
    private void toggleGridMode() {
        if (spanCount == 1) {
            spanCount = 2;
            adAdapter.setViewType(0);
            rvAds.removeItemDecoration(gridDecoration);
            rvAds.addItemDecoration(listDecoration);
        } else if (spanCount == 2) {
            spanCount = 1;
            adAdapter.setViewType(1);
            rvAds.removeItemDecoration(listDecoration);
            rvAds.addItemDecoration(gridDecoration);
        } else {
            throw new IllegalStateException("Unsupported number of spanned columns.");
        }

        // Rebinds every item so each picks up the new view type and span size.
        adAdapter.notifyItemRangeChanged(0, adAdapter.getItemCount());
        // Makes onCreateOptionsMenu run again so the toggle icon matches the new spanCount.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void inject() {
        // Placeholder images are sized to half the screen width, e.g. 1080 px wide gives 540.
        int imagePlaceholderWidth = getResources().getDisplayMetrics().widthPixels / 2;

        Intent intent = getIntent();
        if (!intent.hasExtra(EXTRA_BROWSE_INSTANCE_DATA_PARAMS)) {
            throw new IllegalStateException("EXTRA_BROWSE_INSTANCE_DATA_PARAMS must be "
                    + "provided in intent extras.");
        }

        BrowseInstance.Params browServiceType =
                (BrowseInstance.Params) intent.getParcelableExtra(EXTRA_BROWSE_INSTANCE_DATA_PARAMS);

        // Builds the per-screen component from the shared browse component plus a module holding
        // the placeholder width and a new BrowseInstance from the params, then fills the @Inject
        // fields.
        DaggerAdResultsComponent.builder()
                .browseComponent(AppComponent.getBrowseComponent())
                .adResultsModule(new AdResultsModule(imagePlaceholderWidth, new BrowseInstance(browServiceType)))
                .build()
                .inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOk = resultCode == RESULT_OK;
        boolean isCanceled = resultCode == RESULT_CANCELED;

        // Request code 1 is the one openSearch uses and 2 the one startSlideUpActivity uses. For 1
        // only RESULT_OK matters; for 2 and 3 any result code other than OK or CANCELED is
        // ignored, while 4 refreshes saved ads whatever the result.
        switch (requestCode) {
            case 1:
                if (isOk) {
                    // data is only read on RESULT_OK for this code.
                    String newSearchTerm = data.getStringExtra("extra_new_search_term");
                    presenter.onSearchTermChanged(newSearchTerm);
                }
                break;
            case 2:
                if (isOk) {
                    presenter.onFiltersApplied(browseStore.getState());
                } else if (isCanceled) {
                    presenter.onFiltersClosed();
                }
                break;
            case 3:
                if (isOk) {
                    presenter.onLoginSucceeded();
                } else if (isCanceled) {
                    presenter.onLoginFailed();
                }
                break;
            case 4:
                presenter.refreshSavedAds();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the presenter decides what back does, based on
        // whether the list is empty or at its top.
        if (!isFinishing()) {
            presenter.onBackPressed(isNoItemVisible(), isFirstItemVisible());
        }
    }

    @Override
    public void showAds(List<AdItem> result) {
        // Appends to the adapter's items; refreshAdList clears them before a fresh load.
        adAdapter.addItems(result);
    }

    @Override
    public void showAppBar() {
        ViewAnimations.expand(rootAppBarLayout, 100L);
    }

    @Override
    public void hideAppBar() {
        rootAppBarLayout.setVisibility(View.GONE);
    }

    //region ========== Paging methods ==========

    @Override
    public void scrollAdsToTop(boolean animate) {
        // Expands the app bar as well, so the chips and count are visible again once the list is
        // at the top.
        rootAppBarLayout.setExpanded(true);

        if (animate) {
            rvAds.smoothScrollToPosition(0);
        } else {
            rvAds.scrollToPosition(0);
        }
    }

    @Override
    public void setPagingLoading(boolean loading) {
        pagingCallback.loading = loading;
    }

    @Override
    public void setPagingLastPage(boolean lastPage) {
        pagingCallback.lastPage = lastPage;
        // The callback flag and the helper are kept in step: lastPage true means no more data to
        // load.
        pagingHelper.setHasMoreDataToLoad(!lastPage);
    }
    //endregion

    //region ========== Total ad count methods ==========

    @Override
    public void showTotalAdCount(int totalAdCount) {
        totalAdCountTextView.setText(
                getString(R.string.adio_ad_results_total_ad_count, totalAdCount));
    }

    @Override
    public void showTotalAdCountView() {
        totalAdCountTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTotalAdCount() {
        // INVISIBLE rather than GONE keeps the count's space in the layout, so the chips row does
        // not shift.
        totalAdCountTextView.setVisibility(View.INVISIBLE);
    }
    //endregion

    @Override
    public void initViews() {
        // Inflates the layout and binds views here rather than in onCreate, so nothing
        // view-related exists until the presenter calls this.
        setContentView(R.layout.adio_activity_ad_results);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getDimension returns pixels as a float and the cast truncates, e.g. 12.6 becomes 12.
        int gridElementMarginHorizontal = (int) getResources()
                .getDimension(R
                        .dimen
                        .adio_ad_results_list_grid_2_columns_spacing_between_elements_horizontal);

        int gridElementMarginVertical = (int) getResources()
                .getDimension(R
                        .dimen
                        .adio_ad_results_list_grid_2_columns_spacing_between_elements_vertical);

        int gridLeftSpacing = (int) getResources().getDimension(R.dimen.adio_ads_list_left_margin);
        int gridTopSpacing = (int) getResources().getDimension(R.dimen.adio_ads_list_top_margin);
        int gridBottomSpacing = (int) getResources().getDimension(R.dimen.adio_ads_list_bottom_margin);
        int gridRightSpacing = (int) getResources().getDimension(R.dimen.adio_ads_list_right_margin);
        // Argument order here is horizontal gap, vertical gap, then left, top, bottom, right
        // margins.
        gridDecoration = new GridSpacingDecoration(
                gridElementMarginHorizontal,
                gridElementMarginVertical,
                gridLeftSpacing,
                gridTopSpacing,
                gridBottomSpacing,
                gridRightSpacing
        );

        // Configuration of list elements
        int listSpacingBetweenElements = (int) getResources()
                .getDimension(R.dimen.adio_ads_list_spacing_between_elements);

        // The list layout reuses the grid's outer margins and only differs in the gap between
        // items.
        int listSpacingLeft = gridLeftSpacing;
        int listSpacingTop = gridTopSpacing;
        int listSpacingBottom = gridBottomSpacing;
        int listSpacingRight = gridRightSpacing;
        // Argument order here is gap, then top, bottom, left, right, which differs from the grid
        // decoration.
        listDecoration = new VerticalSpacingDecoration(
                listSpacingBetweenElements,
                listSpacingTop,
                listSpacingBottom,
                listSpacingLeft,
                listSpacingRight
        );

        // Configuration of RecyclerView for Chips
        chipsAdapter = new AdResultsAdapter(this);
        chipsAdapter.setListener(chipsListener);

        rvChips.setHasFixedSize(true);
        rvChips.setAdapter(chipsAdapter);
        // Chips are laid out in a single horizontal, non-reversed row.
        rvChips.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvChips.addItemDecoration(
                new HorizontalSpacingDecoration((int) getResources()
                        .getDimension(R.dimen.adio_ad_results_rv_chips_spacing),
                        (int) getResources()
                                .getDimension(R.dimen.adio_ad_results_rv_chips_left_margin),
                        (int) getResources()
                                .getDimension(R.dimen.adio_ad_results_rv_chips_right_margin),
                        (int) getResources()
                                .getDimension(R.dimen.adio_ad_results_rv_chips_top_margin),
                        (int) getResources()
                                .getDimension(R.dimen.adio_ad_results_rv_chips_bottom_margin)
                )
        );
        // Chips that are added or removed scale in and out with an overshoot.
        rvChips.setItemAnimator(new jp.wasabeef.recyclerview.animators.ScaleInAnimator(new OvershootInterpolator()));

        // Configuration of ads RecyclerView
        adAdapter = new AdListItemAdapter(this);
        adAdapter.setListener(adItemListener);

        rvAds.setHasFixedSize(true);
        rvAds.setAdapter(adAdapter);
        // The grid always has 2 spans; the span lookup decides how many of them each item uses.
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        rvAds.setLayoutManager(layoutManager);

        rvAds.addOnScrollListener(scrollListener);
        adsSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Moves the refresh spinner's start and end positions, in whole pixels, so it appears
        // below the app bar content.
        adsSwipeRefreshLayout.setProgressViewOffset(true,
                getResources()
                        .getDimensionPixelSize(R
                                .dimen
                                .adio_ads_list_swipe_refresh_layout_start_offset),
                getResources()
                        .getDimensionPixelSize(R
                                .dimen
                                .adio_ads_list_swipe_refresh_layout_end_offset));

        // Paging starts with lastPage true, so the helper loads no more pages until the presenter
        // calls setPagingLastPage(false).
        pagingCallback = new PagingCallback();
        pagingHelper = com.paginate.Paginate
                .with(rvAds, pagingCallback)
                .build();

        sortButton.setOnClickListener(view -> presenter.onSortClicked());
        filterButton.setOnClickListener(view -> presenter.onFiltersClicked());

        // The screen starts in the full-width list layout.
        spanCount = 2;
        adAdapter.setViewType(0);
        rvAds.addItemDecoration(listDecoration);
    }

    //region ========== Ads screen methods ==========

    @Override
    public void enableFilterButtons() {
        sortButton.setClickable(true);
        filterButton.setClickable(true);
    }

    @Override
    public void disableFilterButtons() {
        sortButton.setClickable(false);
        filterButton.setClickable(false);
    }

    @Override
    public void showAdsContent() {
        // Each of the four state methods shows exactly one of the swipe-refresh list, progress,
        // error and empty layouts and hides the other three.
        adsSwipeRefreshLayout.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyAdListLayout.setVisibility(View.GONE);

        setAppBarElevation(appBarElevationInactive);
        // Only the content state lets the chips row scroll with the list; the progress, error and
        // empty states pin it.
        enableChipsScrolling();
    }

    @Override
    public void showProgressState() {
        adsSwipeRefreshLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        emptyAdListLayout.setVisibility(View.GONE);

        disableChipsScrolling();
        setAppBarElevation(appBarElevationInactive);

        // Starts the loading animation each time the progress state is shown.
        loadingView.start();
    }

    @Override
    public void showNetworkErrorState() {
        showErrorLayout();

        // The retry listener is replaced on each error, so the button retries whichever kind of
        // error was shown last.
        retryButton.setOnClickListener(view -> presenter.onNetworkErrorRetry());
    }

    @Override
    public void showServerErrorState() {
        showErrorLayout();

        retryButton.setOnClickListener(view -> presenter.onServerErrorRetry());
    }

    private void showErrorLayout() {
        adsSwipeRefreshLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        emptyAdListLayout.setVisibility(View.GONE);

        disableChipsScrolling();
        setAppBarElevation(appBarElevationInactive);
    }

    @Override
    public void showEmptyState() {
        adsSwipeRefreshLayout.setVisibility(View.GONE);

        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        emptyAdListLayout.setVisibility(View.VISIBLE);

        disableChipsScrolling();
        setAppBarElevation(appBarElevationInactive);
    }

    @Override
    public void showRefreshing() {
        adsSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        adsSwipeRefreshLayout.setRefreshing(false);
    }

    private void enableChipsScrolling() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) rvChipsAndTotalAdCountContainer.getLayoutParams();
        // The chips container scrolls off with the list, comes back on any upward scroll, and
        // snaps fully open or closed.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS |
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        // Setting the layout params again is what makes the new scroll flags take effect.
        rvChipsAndTotalAdCountContainer.setLayoutParams(params);
    }

    private void disableChipsScrolling() {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) rvChipsAndTotalAdCountContainer.getLayoutParams();
        params.setScrollFlags(-2);
        rvChipsAndTotalAdCountContainer.setLayoutParams(params);
    }

    private void setAppBarElevation(float elevationInPixels) {
        // The z change only happens on devices where DeviceUtils.isLollipop() is true; on others
        // elevation is left as it is.
        if (DeviceUtils.isLollipop())
            rootAppBarLayout.setZ(elevationInPixels);
    }
    //endregion

    //region ========== Helpers methods ==========

    private boolean isFirstItemVisible() {
        // Reports false both when the list is scrolled and when it is empty.
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    private boolean isNoItemVisible() {
        return layoutManager.findFirstVisibleItemPosition() == RecyclerView.NO_POSITION;
    }
    //endregion

    //region ========== Navigation and other filter methods ==========

    @Override
    public void notifyAdsChanged() {
        // Rebinds every ad, unlike notifyAdsRangeChanged which only touches a range.
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAdList() {
        adAdapter.clear();
    }

    @Override
    public void showChips(List<ChipItem> chips) {
        chipsAdapter.setItems(chips);
    }

    @Override
    public void openSearch(String currentSearchTerm, boolean navigateToVoiceSearch) {
        // On devices where DeviceUtils.isLollipop() is true, the search text and search button are
        // shared-element transitions into the search screen under the given transition names;
        // elsewhere it is a plain launch. Both use request code 1, whose result carries the new
        // search term.
        Intent intent =
                SearchActivity.createIntent(this, currentSearchTerm, navigateToVoiceSearch);
        if (DeviceUtils.isLollipop()) {
            startActivityForResult(intent,
                    1,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            Pair.create(searchTermTextView, getString(R
                                    .string
                                    .adio_edit_text_transition_name)),
                            Pair.create(searchButton, getString(R
                                    .string
                                    .adio_options_image_transition_name)))
                            .toBundle());
        } else {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void openFilters(BrowseInstance browseInstance) {
        // The state is stored in the shared holder before launch so the filter screen can read it,
        // and onActivityResult reads it back on RESULT_OK.
        browseStore.setState(browseInstance);
        startSlideUpActivity(FilterActivity.createIntent(this));
    }

    @Override
    public void openFiltersWithTerm(BrowseInstance browseInstance, String term) {
        browseStore.setState(browseInstance);
        startSlideUpActivity(FilterActivity.createIntent(this, term));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void startSlideUpActivity(Intent intent) {
        // All filter launches share request code 2, so onActivityResult handles both the plain and
        // the term variant the same way.
        startActivityForResult(intent, 2);
        // Must follow the start call directly for the slide-up transition to replace the default
        // one.
        overridePendingTransition(R.anim.adio_slide_in_bottom_to_top, R.anim.adio_slide_stay);
    }
    //endregion

    @Override
    public void showResetFiltersDialog() {
        showErrorDialog((dialog, which) -> presenter.onLoadMoreRetry());
    }

    @Override
    public void setSearchTerm(String searchTerm) {
        searchTermTextView.setText(searchTerm);
    }

    @Override
    public void showSaveSearchDialog(AdPresentableState ad) {
        // The first listener repeats the save action and the second restores the ad's previous
        // saved state.
        showErrorDialogWithNegative((dialog, which) -> presenter.onSaveAdClicked(ad),
                (dialog, which) -> presenter.restoreAdSavedState(ad));
    }

    @Override
    public void updateAdSaved(int adPosition, boolean isSaved) {
        adAdapter.setItemSaved(adPosition, isSaved);
    }

    @Override
    public void onDialogDismissed() {
        // Intentionally do nothing
    }

    @Override
    public void showSnackbarError() {
        // Posts to the RxBus with this activity and the value 3.
        navigator.post(new RequestCodeCommand(this, 3));
    }

    @Override
    public void showMessage(String message) {
        navigator.post(
                new ShowMessageCommand(this, message));
    }

    /**
     * The binding attaches this to the search text view (tv_search).
     */
    @OnClick(R.id.tv_search)
    void onSearchButtonPressed() {
        // Wired to the search text view through the view binding's click listener, not by code
        // here.
        presenter.onSearchClicked();
    }

    @Override
    public void openAdDetails(String id) {
        startActivity(AdDetailsActivity.createIntent(this, new AdDetailsInitData(id)));
    }

    @Override
    public void updateSavedAds(Set<String> ids) {
        // Passes the full set of saved ad ids to the adapter, so ads are marked by id rather than
        // by position.
        adAdapter.markSaved(ids);
    }

    @Override
    public void showFiltersUnavailableDialog() {
        // A plain one-button dialog; OK only dismisses it and the presenter is not told.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(R.string.adio_filters_not_available_dialog_message)
                .setPositiveButton(R.string.adio_filters_not_available_dialog_button_ok,
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void notifyAdsRangeChanged(int positionStart, int itemCount) {
        adAdapter.setItemStatus(positionStart, itemCount);
    }

    /**
     * Paging state is kept here and only changed through setPagingLoading and setPagingLastPage.
     * onLoadMore() forwards to the presenter's next-page load.
     */
    private class PagingCallback implements com.paginate.Paginate.Callbacks {
        /**
         * Changed only through setPagingLoading and setPagingLastPage; the paging helper polls
         * these flags to decide when to call onLoadMore.
         */
        private boolean loading = false;
        private boolean lastPage = true;

        @Override
        public void onLoadMore() {
            presenter.loadNextPage();
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return lastPage;
        }
    }
}
