/*
 * Connects AdResultsActivity's annotated fields to its views and dimensions, and undoes that
 * connection later. The constructor looks up each required view in source by id, casts it to the
 * field's type and stores it on the target, attaches a click listener that calls
 * onSearchButtonPressed, and reads two elevation dimensions from resources. unbind() nulls the
 * view fields, removes that click listener and releases the target; it may run only once.
 */
package com.welvenor.android.adio.browse.adresults;

import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.LoadingImageView;

public class AdResultsActivity_ViewBinding<T extends AdResultsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener that the constructor attaches.
   */
  private View searchTermView;

  public AdResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sortButton = Utils.findRequiredViewAsType(source, R.id.sort_button, "field 'sortButton'", TextView.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filter_button, "field 'filterButton'", TextView.class);
    target.totalAdCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_ad_count, "field 'totalAdCountTextView'", TextView.class);
    // One lookup serves both the searchTermTextView field and the click handler, so the view is
    // found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTermTextView' and method 'onSearchButtonPressed'");
    target.searchTermTextView = Utils.castView(view, R.id.tv_search, "field 'searchTermTextView'", TextView.class);
    searchTermView = view;
    // The debouncing listener drops rapid repeat clicks before calling onSearchButtonPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonPressed();
      }
    });
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.iv_search_button, "field 'searchButton'", ImageView.class);
    target.rootAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_root, "field 'rootAppBarLayout'", AppBarLayout.class);
    target.adsSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_ads, "field 'adsSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvAds = Utils.findRequiredViewAsType(source, R.id.rv_ads, "field 'rvAds'", RecyclerView.class);
    target.rvChipsAndTotalAdCountContainer = Utils.findRequiredViewAsType(source, R.id.rv_chips_total_ad_count_container, "field 'rvChipsAndTotalAdCountContainer'", LinearLayout.class);
    target.rvChips = Utils.findRequiredViewAsType(source, R.id.rv_chips, "field 'rvChips'", RecyclerView.class);
    // These three are stored as plain Views, so no cast is needed.
    target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.errorLayout = Utils.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.emptyAdListLayout = Utils.findRequiredView(source, R.id.empty_ads_list_layout, "field 'emptyAdListLayout'");
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'retryButton'", Button.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.iv_loading_animation, "field 'loadingView'", LoadingImageView.class);

    Resources res = source.getResources();
    // getDimension gives pixel values as floats; these become the app bar's raised and resting
    // elevations.
    target.appBarElevationActive = res.getDimension(R.dimen.adio_ads_list_app_bar_elevation_active);
    target.appBarElevationInactive = res.getDimension(R.dimen.adio_ads_list_app_bar_elevation_inactive);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view fields are cleared; the two elevation floats and any injected fields stay as they
    // are.
    target.toolbar = null;
    target.sortButton = null;
    target.filterButton = null;
    target.totalAdCountTextView = null;
    target.searchTermTextView = null;
    target.searchButton = null;
    target.rootAppBarLayout = null;
    target.adsSwipeRefreshLayout = null;
    target.rvAds = null;
    target.rvChipsAndTotalAdCountContainer = null;
    target.rvChips = null;
    target.progressLayout = null;
    target.errorLayout = null;
    target.emptyAdListLayout = null;
    target.retryButton = null;
    target.loadingView = null;

    // Removing the listener stops the view from holding a reference back to the target after
    // unbinding.
    searchTermView.setOnClickListener(null);
    searchTermView = null;

    this.target = null;
  }
}
