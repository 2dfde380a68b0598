/*
 * Wires the footer holder's expand/collapse button using ButterKnife. The constructor finds the
 * required view, casts it into the holder's expandCollapseButton field, and sends debounced clicks
 * to onExpandCollapsePressed. unbind clears that field, detaches the click listener and drops the
 * target, in that order.
 */
package com.welvenor.android.adio.forms.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class FormElementsExpandableAdapter$FooterViewHolder_ViewBinding<T extends FormElementsExpandableAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  private View expandCollapseView;

  public FormElementsExpandableAdapter$FooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the inflated footer layout has no btn_expand_collapse, so a
    // layout without the button fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.btn_expand_collapse, "field 'expandCollapseButton' and method 'onExpandCollapsePressed'");
    target.expandCollapseButton = Utils.castView(view, R.id.btn_expand_collapse, "field 'expandCollapseButton'", Button.class);
    expandCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExpandCollapsePressed();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandCollapseButton = null;

    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;

    this.target = null;
  }
}
