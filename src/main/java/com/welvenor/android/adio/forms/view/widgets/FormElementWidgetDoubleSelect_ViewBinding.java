/*
 * Binding for the double-select widget's two button strings, which it reads from the context's
 * resources into the widget's fields. It binds no views, and unbind only drops the target
 * reference.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.welvenor.android.adio.R;

public class FormElementWidgetDoubleSelect_ViewBinding<T extends FormElementWidgetDoubleSelect>
    implements Unbinder {
  protected T target;

  /**
   * @param target Target view for binding.
   * @param source View that owns the view hierarchy targeted by this Unbinder.
   */
  @Deprecated
  public FormElementWidgetDoubleSelect_ViewBinding(T target, View source) {
    // Takes the source view's context and delegates to the context constructor.
    this(target, source.getContext());
  }

  public FormElementWidgetDoubleSelect_ViewBinding(T target, Context context) {
    this.target = target;

    Resources res = context.getResources();
    target.closeBtnText = res.getString(R.string.adio_select_range_picker_dialog_close_btn_text);
    target.confirmBtnText = res.getString(R.string.adio_select_range_picker_dialog_confirm_btn_text);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
