/*
 * Connects a FormElementWidgetMultipleRadioGroup to its inflated layout. It looks up the label,
 * both group containers and both buttons by id, routes button clicks to onExpandCollapsePressed
 * and onResetPressed, and reads the two button texts from resources. unbind reverses this once by
 * clearing the view fields and click listeners; a second call throws IllegalStateException.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class FormElementWidgetMultipleRadioGroup_ViewBinding<T extends FormElementWidgetMultipleRadioGroup> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener installed on this button.
   */
  private View expandCollapseView;

  private View resetView;

  public FormElementWidgetMultipleRadioGroup_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llRadioGroupsContainer = Utils.findRequiredViewAsType(source, R.id.ll_radio_groups_container, "field 'llRadioGroupsContainer'", LinearLayout.class);
    target.llAdditionalRadioGroupsContainer = Utils.findRequiredViewAsType(source, R.id.ll_additional_radio_groups_container, "field 'llAdditionalRadioGroupsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_expand_collapse, "field 'btnExpandCollapse' and method 'onExpandCollapsePressed'");
    target.btnExpandCollapse = Utils.castView(view, R.id.btn_expand_collapse, "field 'btnExpandCollapse'", Button.class);
    expandCollapseView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap leads to one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandCollapsePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onResetPressed'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPressed();
      }
    });
    // The strings come from the source view's resources, so they follow its configuration.
    Resources res = source.getResources();
    target.expandBtnText = res.getString(R.string.adio_form_element_multiple_radio_group_expand_btn);
    target.collapseBtnText = res.getString(R.string.adio_form_element_multiple_radio_group_collapse_btn);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The string fields stay set; only the view references and listeners are cleared.
    target.tvLabel = null;
    target.llRadioGroupsContainer = null;
    target.llAdditionalRadioGroupsContainer = null;
    target.btnExpandCollapse = null;
    target.btnReset = null;

    expandCollapseView.setOnClickListener(null);
    expandCollapseView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    this.target = null;
  }
}
