/*
 * Binds PhoneAdditionalNumberControl's views in the Butter Knife style. The constructor finds the
 * three required child views by id and assigns them to the target's fields, throwing if one is
 * missing or has the wrong type. unbind sets those fields to null and drops the target.
 */
package com.welvenor.android.adio.utils.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class PhoneAdditionalNumberControl_ViewBinding<T extends PhoneAdditionalNumberControl> implements Unbinder {
    protected T target;

    public PhoneAdditionalNumberControl_ViewBinding(T target, View source) {
        this.target = target;

        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
        target.etSelectedValue = Utils.findRequiredViewAsType(source, R.id.et_selected_value, "field 'etSelectedValue'", IconEditText.class);
        target.limitTextView = Utils.findRequiredViewAsType(source, R.id.tv_limit_text, "field 'limitTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputLayout = null;
        target.etSelectedValue = null;
        target.limitTextView = null;
    }
}
