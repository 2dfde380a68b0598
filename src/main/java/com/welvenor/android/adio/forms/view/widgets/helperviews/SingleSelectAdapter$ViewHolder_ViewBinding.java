/*
 * Connects a single-select row holder to its inflated row. The constructor stores the title text
 * view in the holder and attaches a debounced click handler to the row root that calls the
 * holder's press method. Unbind undoes both steps.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class SingleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SingleSelectAdapter.ViewHolder target;

  private View view;

  public SingleSelectAdapter$ViewHolder_ViewBinding(final SingleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required, so a row layout without this id fails here at bind time rather than
    // later at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemPressed'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemPressed();
      }
    });
  }

  @Override
  public void unbind() {
    final SingleSelectAdapter.ViewHolder target = this.target;

    target.tvTitle = null;

    // Removing the listener means the row view no longer holds a path back to the holder through
    // the click handler.
    view.setOnClickListener(null);
    view = null;
  }
}
