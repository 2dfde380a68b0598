/*
 * Connects the history footer's delete-all button to the footer holder's onDeleteAllButtonPressed.
 * The button must exist in the footer layout. unbind removes its click listener, and a second
 * unbind throws because the target is nulled on the first call.
 */
package com.welvenor.android.adio.browse.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SearchHistoryAdapter$FooterViewHolder_ViewBinding<T extends SearchHistoryAdapter.FooterViewHolder>
        implements Unbinder {
    protected T target;

    private View deleteAllView;

    public SearchHistoryAdapter$FooterViewHolder_ViewBinding(final T target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete_all,
                "method 'onDeleteAllButtonPressed'");
        // Kept only so unbind can detach the listener; the holder has no field for this button.
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteAllButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
    }
}
