/*
 * Range input whose min and max fields both use a plain text keyboard, because getInputType
 * returns TYPE_CLASS_TEXT.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;
import android.text.InputType;

public class FormElementWidgetRangeDefault extends FormElementWidgetRange {
    public FormElementWidgetRangeDefault(final Context context) {
        super(context);
    }
    
    @Override
    int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }
}
