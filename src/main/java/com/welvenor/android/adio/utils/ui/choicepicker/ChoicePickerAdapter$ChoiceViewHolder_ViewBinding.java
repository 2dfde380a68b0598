/*
 * Binds a choice row for its view holder: it stores the title TextView and routes debounced clicks
 * on the root view to onItemPressed. Required lookups throw if an id is missing from source.
 * unbind clears the field and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.welvenor.android.adio.utils.ui.choicepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class ChoicePickerAdapter$ChoiceViewHolder_ViewBinding implements Unbinder {
  private ChoicePickerAdapter.ChoiceViewHolder target;

  private View rootView;

  public ChoicePickerAdapter$ChoiceViewHolder_ViewBinding(
      final ChoicePickerAdapter.ChoiceViewHolder target, View source) {
    this.target = target;

    View view;
    // Lookup and type check happen together; a missing id or a view that is not a TextView fails
    // here instead of later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onItemPressed'");
    // Kept so unbind can remove the click listener from the same view.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ChoicePickerAdapter.ChoiceViewHolder target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
