/*
 * Connects a TopCategoryButton to its icon and title views found by id under a source view; unbind
 * nulls both and clears target, so a second unbind throws IllegalStateException.
 */
package com.welvenor.android.bolha.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class TopCategoryButton_ViewBinding<T extends TopCategoryButton> implements Unbinder {
  protected T target;

  public TopCategoryButton_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;

    this.target = null;
  }

}
