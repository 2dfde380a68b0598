/*
 * Binds one history row. The term TextView becomes the holder's searchTerm field and tapping it
 * calls onItemPressed, while the delete icon only gets a click handler that calls
 * onDeleteItemPressed. Both views must exist in the row layout. unbind clears the field, removes
 * both listeners and then nulls the target, so a second call throws.
 */
package com.welvenor.android.adio.browse.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SearchHistoryAdapter$ItemViewHolder_ViewBinding<T extends SearchHistoryAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    private View searchTermView;

    private View deleteSearchTermView;

    public SearchHistoryAdapter$ItemViewHolder_ViewBinding(final T target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search_term,
                "field 'searchTerm' and method 'onItemPressed'");
        // castView reuses the view already found for the click handler instead of searching the
        // layout again, and fails if it is not a TextView.
        target.searchTerm = Utils.castView(
                view, R.id.tv_search_term, "field 'searchTerm'", TextView.class);
        searchTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemPressed();
            }
        });
        // The view variable is reused for the delete icon; only a listener is attached, since the
        // holder has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_delete_search_term,
                "method 'onDeleteItemPressed'");
        deleteSearchTermView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteItemPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.searchTerm = null;

        searchTermView.setOnClickListener(null);
        searchTermView = null;
        deleteSearchTermView.setOnClickListener(null);
        deleteSearchTermView = null;

        this.target = null;
    }
}
