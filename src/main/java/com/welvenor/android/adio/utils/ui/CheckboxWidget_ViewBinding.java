package com.welvenor.android.adio.utils.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welvenor.android.adio.R2;

public class CheckboxWidget_ViewBinding<T extends CheckboxWidget>
    implements Unbinder {
  protected T target;

  public CheckboxWidget_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLabel = butterknife.a.b_2.b(source, R2.Id.cbw_tv_label, "field 'tvLabel'",
        TextView.class);

    target.checkBox = butterknife.a.b_2.b(source, R2.Id.cbw_main_checkbox, "field 'checkBox'",
        CheckBox.class);

    target.textInputWidget = butterknife.a.b_2.b(source, R2.Id.cbw_text_input_widget, "field 'textInputWidget'",
        TextInputWidget.class);

    target.errorTextView = butterknife.a.b_2.b(source, R2.Id.cbw_tv_error_message, "field 'errorTextView'",
        TextView.class);
  }
}
