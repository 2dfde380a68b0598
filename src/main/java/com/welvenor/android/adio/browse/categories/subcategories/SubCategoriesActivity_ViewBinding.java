/*
 * Fills and clears the activity's three view fields. The constructor looks each one up by id in
 * the given root view, and unbind sets them back to null, once only.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.categoriespicker.CategoriesSelector;

public class SubCategoriesActivity_ViewBinding<T extends SubCategoriesActivity> implements Unbinder {
  protected T target;

  public SubCategoriesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has a different type, and the message names the
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.iv_category_image, "field 'categoryImageView'", ImageView.class);
    target.categoriesSelector = Utils.findRequiredViewAsType(source, R.id.categories_selector, "field 'categoriesSelector'", CategoriesSelector.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.categoryImageView = null;
    target.categoriesSelector = null;

    this.target = null;
  }
}
