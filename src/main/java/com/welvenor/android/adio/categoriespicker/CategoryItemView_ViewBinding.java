/*
 * Binds a CategoryItemView's child views to its fields, connects its two clickable views to its
 * handlers, and undoes all of it in unbind. The constructor looks up each view by id in the source
 * view and fails if one is missing or has the wrong type. It attaches debouncing click listeners
 * that call onItemPressed for the root frame and onShowAllPressed for the show-all button. The
 * references to those two views are kept only so that unbind can detach their listeners.
 */
package com.welvenor.android.adio.categoriespicker;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontTextView;

public class CategoryItemView_ViewBinding<T extends CategoryItemView> implements Unbinder {
  protected T target;

  private View flRootView;

  private View btnShowAllView;

  public CategoryItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_root, "field 'flRoot' and method 'onItemPressed'");
    target.flRoot = Utils.castView(view, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    flRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemPressed();
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", FontTextView.class);
    target.ivLeafIndicator = Utils.findRequiredViewAsType(source, R.id.iv_leaf_indicator, "field 'ivLeafIndicator'", ImageView.class);
    target.ivSelectedIndicator = Utils.findRequiredViewAsType(source, R.id.iv_selected_indicator, "field 'ivSelectedIndicator'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.btn_show_all, "field 'btnShowAll' and method 'onShowAllPressed'");
    target.btnShowAll = Utils.castView(view, R.id.btn_show_all, "field 'btnShowAll'", Button.class);
    btnShowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowAllPressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flRoot = null;
    target.tvLabel = null;
    target.ivLeafIndicator = null;
    target.ivSelectedIndicator = null;
    target.divider = null;
    target.btnShowAll = null;

    // Detaching the listeners removes the view's last link to the anonymous listeners that hold
    // target.
    flRootView.setOnClickListener(null);
    flRootView = null;
    btnShowAllView.setOnClickListener(null);
    btnShowAllView = null;

    this.target = null;
  }
}
