/*
 * Assigns the range widget's two TextInputWidget fields and its error text view from the inflated
 * layout by id. unbind clears them and the target once, and throws IllegalStateException on a
 * second call.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class FormElementWidgetRange_ViewBinding<T extends FormElementWidgetRange> implements Unbinder {
  protected T target;

  public FormElementWidgetRange_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail with an exception naming the field if an id is missing or belongs to
    // another view type.
    target.minElementTextInputWidget = Utils.findRequiredViewAsType(source, R.id.tiw_min, "field 'minElementTextInputWidget'", TextInputWidget.class);
    target.maxElementTextInputWidget = Utils.findRequiredViewAsType(source, R.id.tiw_max, "field 'maxElementTextInputWidget'", TextInputWidget.class);
    target.validationErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'validationErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.minElementTextInputWidget = null;
    target.maxElementTextInputWidget = null;
    target.validationErrorTextView = null;

    this.target = null;
  }
}
