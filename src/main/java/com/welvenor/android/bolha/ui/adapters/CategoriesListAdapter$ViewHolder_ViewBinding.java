/*
 * Looks up the title, icon and ads-count views of a category row by id and stores them in
 * CategoriesListAdapter.ViewHolder, whose constructor calls ButterKnife.bind. unbind nulls those
 * three fields and then target.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class CategoriesListAdapter$ViewHolder_ViewBinding<T extends CategoriesListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CategoriesListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field \'title\'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field \'iconImageView\'", ImageView.class);
    target.adsCount = Utils.findRequiredViewAsType(source, R.id.tv_category_ads_count, "field \'adsCount\'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iconImageView = null;
    target.adsCount = null;

    this.target = null;
  }
}
