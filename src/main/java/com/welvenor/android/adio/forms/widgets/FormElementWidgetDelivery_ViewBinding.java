/*
 * Copies the delivery widget's root layout, its two checkbox widgets and its validation error text
 * from the inflated view onto the target's fields. On unbind it nulls those fields again, so the
 * target no longer holds the views.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.CheckboxWidget;

public class FormElementWidgetDelivery_ViewBinding<T extends FormElementWidgetDelivery> implements Unbinder {
  protected T target;

  public FormElementWidgetDelivery_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.cbwDeliveryAvailable = Utils.findRequiredViewAsType(source, R.id.cbw_delivery_available, "field 'cbwDeliveryAvailable'", CheckboxWidget.class);
    target.cbwDeliveryIncluded = Utils.findRequiredViewAsType(source, R.id.cbw_delivery_included, "field 'cbwDeliveryIncluded'", CheckboxWidget.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of unbind, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;
    target.cbwDeliveryAvailable = null;
    target.cbwDeliveryIncluded = null;
    target.errorTextView = null;

    this.target = null;
  }
}
