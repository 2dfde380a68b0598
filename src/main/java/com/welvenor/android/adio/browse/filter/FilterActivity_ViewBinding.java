/*
 * Wires the submit button of a FilterActivity layout to its onFilterSubmitPressed handler and
 * undoes that in unbind. The button is looked up once in the constructor, so a layout without it
 * fails there rather than at click time.
 */
package com.welvenor.android.adio.browse.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class FilterActivity_ViewBinding implements Unbinder {
    private FilterActivity target;

    private View submitButtonView;

    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_filter_submit, "method 'onFilterSubmitPressed'");
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFilterSubmitPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the target is nulled on the first call and the listener
        // has already been removed.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
