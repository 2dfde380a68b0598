/*
 * Assigns a FormPageFragment's block container and scroll view from its inflated layout; unbind
 * nulls both and throws IllegalStateException if called again.
 */
package com.welvenor.android.adio.adprocessing.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class FormPageFragment_ViewBinding<T extends FormPageFragment> implements Unbinder {
  protected T target;

  public FormPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llBlocksContainer = Utils.findRequiredViewAsType(source, R.id.ll_blocks_container, "field 'llBlocksContainer'", LinearLayout.class);
    // The view found under R.id.root must be a ScrollView, or the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.root, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBlocksContainer = null;
    target.scrollView = null;

    this.target = null;
  }
}
