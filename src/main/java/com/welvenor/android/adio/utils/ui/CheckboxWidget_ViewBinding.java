/*
 * Butter Knife binding for CheckboxWidget. The constructor looks up the four child views by id in
 * source and assigns them to the widget's package-private fields, and unbind clears those fields
 * again. findRequiredViewAsType fails when a view is missing or has another type, and its message
 * names the field.
 */
package com.welvenor.android.adio.utils.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;

public class CheckboxWidget_ViewBinding<T extends CheckboxWidget>
    implements Unbinder {
  protected T target;

  public CheckboxWidget_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbw_tv_label, "field 'tvLabel'",
        TextView.class);

    target.checkBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbw_main_checkbox, "field 'checkBox'",
        CheckBox.class);

    target.textInputWidget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbw_text_input_widget, "field 'textInputWidget'",
        TextInputWidget.class);

    target.errorTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbw_tv_error_message, "field 'errorTextView'",
        TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.checkBox = null;
    target.textInputWidget = null;
    target.errorTextView = null;
  }
}
