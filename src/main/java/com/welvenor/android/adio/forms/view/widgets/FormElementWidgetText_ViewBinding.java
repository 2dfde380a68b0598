/*
 * Assigns the text widget's input view and error view from the layout by id. unbind clears them
 * and the target, and throws IllegalStateException if called twice.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class FormElementWidgetText_ViewBinding<T extends FormElementWidgetText> implements Unbinder {
  protected T target;

  public FormElementWidgetText_ViewBinding(T target, View source) {
    this.target = target;

    target.textInputWidget = Utils.findRequiredViewAsType(source, R.id.tiw_text, "field 'textInputWidget'", TextInputWidget.class);
    target.validationErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_validation_error_message, "field 'validationErrorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textInputWidget = null;
    target.validationErrorTextView = null;

    this.target = null;
  }
}
