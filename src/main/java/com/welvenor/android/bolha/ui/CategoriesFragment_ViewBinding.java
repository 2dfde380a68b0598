/*
 * Finds the fragment's list view and progress bar in the given view and assigns them to its
 * fields. unbind clears both fields and the stored target, so a second call throws.
 */
package com.welvenor.android.bolha.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  public CategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, and the message names the field.
    target.lvCategories = Utils.findRequiredViewAsType(source, R.id.lv_categories, "field 'lvCategories'", ListView.class);
    target.progressBarMain = Utils.findRequiredViewAsType(source, R.id.pb_main, "field 'progressBarMain'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCategories = null;
    target.progressBarMain = null;

    this.target = null;
  }
}
