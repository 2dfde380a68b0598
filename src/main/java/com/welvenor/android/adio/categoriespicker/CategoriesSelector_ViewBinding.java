/*
 * Binds CategoriesSelector's view fields and its retry click from a source view, and clears them
 * again in unbind.
 */
package com.welvenor.android.adio.categoriespicker;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class CategoriesSelector_ViewBinding<T extends CategoriesSelector> implements Unbinder {
  protected T target;

  private View retryButton;

  public CategoriesSelector_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name in its message when the id is missing
    // or the view has another type.
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.llSelectedCategoryLevelsContainer = Utils.findRequiredViewAsType(source, R.id.ll_selected_categories_container, "field 'llSelectedCategoryLevelsContainer'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorView'", ScrollView.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rvOptions'", RecyclerView.class);
    target.flProgressLayout = Utils.findRequiredViewAsType(source, R.id.fl_progress_layout, "field 'flProgressLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
    // Kept so that unbind can detach the click listener.
    retryButton = view;
    // A DebouncingOnClickListener filters rapid repeat clicks and calls onRetryPressed for the
    // click it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");

    target.flRoot = null;
    target.nestedScrollView = null;
    target.llSelectedCategoryLevelsContainer = null;
    target.errorView = null;
    target.rvOptions = null;
    target.flProgressLayout = null;

    retryButton.setOnClickListener(null);
    retryButton = null;

    this.target = null;
  }
}
