package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welvenor.android.adio.R2;

/**
 * Fills the control's bound fields from views found in source by id; the quoted strings name each
 * target field.
 */
public class PhoneAdditionalNumberControl_ViewBinding<T extends PhoneAdditionalNumberControl> implements Unbinder {
    protected T target;

    /**
     * All three ids must exist in the inflated control layout.
     */
    public PhoneAdditionalNumberControl_ViewBinding(T target, View source) {
        this.target = target;

        target.textInputLayout = b_2.b(source, R2.Id2.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
        target.etSelectedValue = b_2.b(source, R2.Id2.et_selected_value, "field 'etSelectedValue'", IconEditText.class);
        target.limitTextView = b_2.b(source, R2.Id2.tv_limit_text, "field 'limitTextView'", TextView.class);
    }
}
