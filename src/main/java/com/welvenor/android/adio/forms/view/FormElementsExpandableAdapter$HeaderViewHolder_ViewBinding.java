/*
 * Connects the header holder's reset button to onResetPressed through a debounced click listener.
 * No field on the holder is set, only the listener. unbind removes the listener and clears the
 * target, and throws if called again after that.
 */
package com.welvenor.android.adio.forms.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class FormElementsExpandableAdapter$HeaderViewHolder_ViewBinding<T extends FormElementsExpandableAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  private View resetView;

  public FormElementsExpandableAdapter$HeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the header layout lacks btn_reset.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetPressed'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetPressed();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
