/*
 * Connects the dialog to its inflated layout. The constructor stores the list, the title and the
 * close button in the dialog's fields and routes debounced close-button clicks to the dialog's
 * close method. Unbind clears those three fields and removes the click listener again.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SingleSelectDialog_ViewBinding<T extends SingleSelectDialog> implements Unbinder {
  protected T target;

  private View view;

  public SingleSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvChoices = Utils.findRequiredViewAsType(source, R.id.rv_choices, "field 'rvChoices'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the close button field and its click handler, so the view is
    // kept to detach the handler later.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClosePressed'");
    // The cast checks that the view found is a Button before it is assigned to the field.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
  }

  @Override
  public void unbind() {
    final T target = this.target;

    target.rvChoices = null;
    target.tvTitle = null;
    target.btnClose = null;

    // Detaching the handler stops a late click from calling into a dialog whose fields are already
    // cleared.
    view.setOnClickListener(null);
    view = null;
  }
}
