/*
 * Binds a DoubleSelectDialog's labels, both lists and both buttons from its content view. It
 * routes button clicks to onCancelPressed and onConfirmPressed through listeners that filter rapid
 * repeat clicks. unbind nulls every bound field and detaches both click listeners, and throws if
 * called a second time.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class DoubleSelectDialog_ViewBinding<T extends DoubleSelectDialog> implements Unbinder {
    protected T target;

    private View cancelView;

    private View confirmView;

    public DoubleSelectDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvLabelFrom = Utils.findRequiredViewAsType(source, R.id.tv_label_from, "field 'tvLabelFrom'", TextView.class);
        target.tvLabelTo = Utils.findRequiredViewAsType(source, R.id.tv_label_to, "field 'tvLabelTo'", TextView.class);
        target.rvFrom = Utils.findRequiredViewAsType(source, R.id.rv_from, "field 'rvFrom'", RecyclerView.class);
        target.rvTo = Utils.findRequiredViewAsType(source, R.id.rv_to, "field 'rvTo'", RecyclerView.class);
        // Each button is looked up once and used twice: for the field, after a checked cast to
        // Button, and for the click listener. The view is kept in cancelView so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelPressed'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmPressed'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag. It is cleared first, so a repeated unbind fails here
        // instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.tvLabelFrom = null;
        target.tvLabelTo = null;
        target.rvFrom = null;
        target.rvTo = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        // Removing the listeners keeps a click after unbinding from calling into the dialog, whose
        // view fields are now null.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
