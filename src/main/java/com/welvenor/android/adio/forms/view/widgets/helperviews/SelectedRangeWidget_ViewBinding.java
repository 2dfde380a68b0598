/*
 * Butter Knife binding for SelectedRangeWidget. It assigns the divider and the two text input
 * widgets found by id in source, and unbind nulls them.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class SelectedRangeWidget_ViewBinding<T extends SelectedRangeWidget>
    implements Unbinder {
  protected T target;

  public SelectedRangeWidget_ViewBinding(T target, View source) {
    this.target = target;

    // The divider is looked up as a plain View without a type check, unlike the two inputs.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tiwLeft = Utils.findRequiredViewAsType(source, R.id.tiw_left, "field 'tiwLeft'",
        TextInputWidget.class);
    target.tiwRight = Utils.findRequiredViewAsType(source, R.id.tiw_right, "field 'tiwRight'",
        TextInputWidget.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divider = null;
    target.tiwLeft = null;
    target.tiwRight = null;

    this.target = null;
  }
}
