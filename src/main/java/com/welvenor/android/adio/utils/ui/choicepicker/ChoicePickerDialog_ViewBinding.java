/*
 * Binds the dialog's list, title and close button fields from source and routes debounced
 * close-button clicks to onClosePressed. Required lookups throw if an id is missing. unbind nulls
 * all three fields and removes the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.welvenor.android.adio.utils.ui.choicepicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class ChoicePickerDialog_ViewBinding<T extends ChoicePickerDialog> implements Unbinder {
  protected T target;

  private View closeButtonView;

  public ChoicePickerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvChoices = Utils.findRequiredViewAsType(source, R.id.rv_choices, "field 'rvChoices'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClosePressed'");
    // One lookup serves both the field and the click method; castView checks that the found view
    // really is a Button.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChoices = null;
    target.tvTitle = null;
    target.btnClose = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
