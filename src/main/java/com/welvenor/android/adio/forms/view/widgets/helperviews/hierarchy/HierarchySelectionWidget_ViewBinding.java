/*
 * Binds the widget's label and levels container fields to views found in the source, failing
 * through Utils when a required view is missing or has the wrong type. unbind nulls both fields
 * and throws IllegalStateException if it is called a second time.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class HierarchySelectionWidget_ViewBinding<T extends HierarchySelectionWidget> implements Unbinder {
  protected T target;

  public HierarchySelectionWidget_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llLevelsContainer = Utils.findRequiredViewAsType(source, R.id.ll_levels_container, "field 'llLevelsContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;
    target.llLevelsContainer = null;

    this.target = null;
  }
}
