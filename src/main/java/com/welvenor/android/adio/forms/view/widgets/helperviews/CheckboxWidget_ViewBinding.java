/*
 * Butter Knife binding for CheckboxWidget. The constructor finds each bound view in source by id
 * and assigns it to the matching widget field, failing if a view is missing or of the wrong type.
 * unbind clears those fields.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class CheckboxWidget_ViewBinding<T extends CheckboxWidget> implements Unbinder {
  protected T target;

  public CheckboxWidget_ViewBinding(T target, View source) {
    this.target = target;

    // When the id isn't found or the view has another type, it fails with an error that names the
    // quoted field.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.cbw_tv_label, "field 'tvLabel'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbw_main_checkbox, "field 'checkBox'", CheckBox.class);
    target.textInputWidget =
        Utils.findRequiredViewAsType(source, R.id.cbw_text_input_widget, "field 'textInputWidget'", TextInputWidget.class);
    target.errorTextView =
        Utils.findRequiredViewAsType(source, R.id.cbw_tv_error_message, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLabel = null;
    target.checkBox = null;
    target.textInputWidget = null;
    target.errorTextView = null;

    this.target = null;
  }
}
