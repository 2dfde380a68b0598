/*
 * A range widget whose inputs accept signed whole numbers: the number class combined with the
 * signed flag allows a minus sign but no decimal point.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.text.InputType;

public class IntegerRangeWidget extends FormElementWidgetRange {

  public IntegerRangeWidget(Context context) {
    super(context);
  }

  @Override int getInputType() {
    return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
  }
}
