package com.welvenor.android.adio.adprocessing.form;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welvenor.android.adio.R2;

/**
 * Binds the blocks container and the scroll view by id for FormPageFragment.
 */
public class FormPageFragment_ViewBinding<T extends FormPageFragment> implements Unbinder {
  protected T target;

  public FormPageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llBlocksContainer = b_2.b(source, R2.Id2.ll_blocks_container, "field 'llBlocksContainer'", LinearLayout.class);
    target.scrollView = b_2.b(source, R2.Id2.root, "field 'scrollView'", ScrollView.class);
  }


}
