/*
 * Loads the dialog close-button text into FormElementWidgetSelect from resources; no views are
 * looked up. The View constructor only uses the view's context. unbind only clears the target, and
 * throws IllegalStateException on a second call.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;

public class FormElementWidgetSelect_ViewBinding<T extends FormElementWidgetSelect> implements Unbinder {
  protected T target;

  @Deprecated
  public FormElementWidgetSelect_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  public FormElementWidgetSelect_ViewBinding(T target, Context context) {
    this.target = target;

    target.closeBtnText = context.getResources().getString(R.string.adio_select_picker_dialog_close_btn_text);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
