/*
 * Butter Knife binding for FormElementWidgetSelect. On top of the parent SingleSelect binding, it
 * finds the required btn_retry view in the source. It then attaches a debounced click listener
 * that calls the target's onRetryPressed.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.SingleSelect_ViewBinding;

public class FormElementWidgetSelect_ViewBinding<T extends FormElementWidgetSelect> extends
        SingleSelect_ViewBinding<T> {
    private View retryView;

    public FormElementWidgetSelect_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredView throws if the view is absent, and the method description is included in
        // the message.
        retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryPressed'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryPressed();
            }
        });
    }
}
