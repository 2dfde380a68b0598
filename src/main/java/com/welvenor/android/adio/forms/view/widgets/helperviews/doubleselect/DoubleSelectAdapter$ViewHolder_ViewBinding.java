/*
 * Connects a DoubleSelectAdapter.ViewHolder to its item view. The constructor looks up the title
 * text view and routes clicks on the root view to onItemPressed, and unbind undoes both. A second
 * unbind throws, because the target has already been cleared.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontTextView;

public final class DoubleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoubleSelectAdapter.ViewHolder target;

    private View rootView;

    public DoubleSelectAdapter$ViewHolder_ViewBinding(final DoubleSelectAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        View view;
        // Fails with an exception naming tvTitle if the layout has no R.id.tv_title or that view
        // isn't a FontTextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.root, "method 'onItemPressed'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoubleSelectAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Clearing the listener stops the row from calling back into a holder that no longer has
        // its bindings.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
