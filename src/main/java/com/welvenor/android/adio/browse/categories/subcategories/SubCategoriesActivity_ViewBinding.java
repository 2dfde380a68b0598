package com.welvenor.android.adio.browse.categories.subcategories;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.categoriespicker.CategoriesSelector;

public class SubCategoriesActivity_ViewBinding<T extends SubCategoriesActivity> implements Unbinder {
  protected T target;

  public SubCategoriesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.a.b_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.categoryImageView = butterknife.a.b_2.b(source, R.id.iv_category_image, "field 'categoryImageView'", ImageView.class);
    target.categoriesSelector = butterknife.a.b_2.b(source, R.id.categories_selector, "field 'categoriesSelector'", CategoriesSelector.class);
  }
}
