/*
 * Binds one suggestion row: the term TextView is cast into the holder's searchTerm field and
 * tapping it calls onItemPressed. The view must exist in the row layout or the constructor throws.
 * unbind clears the field and the listener before nulling the target, and a second call throws.
 */
package com.welvenor.android.adio.browse.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SearchSuggestionsAdapter$ItemViewHolder_ViewBinding<T extends SearchSuggestionsAdapter.ItemViewHolder>
        implements Unbinder {
    protected T target;

    private View searchTermView;

    public SearchSuggestionsAdapter$ItemViewHolder_ViewBinding(final T target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_search_term,
                "field 'searchTerm' and method 'onItemPressed'");
        target.searchTerm = Utils.castView(
                view, R.id.tv_search_term, "field 'searchTerm'", TextView.class);
        searchTermView = view;
        // The debouncing listener drops taps that arrive before it re-enables itself on the main
        // thread, so quick repeated taps do not each report the suggestion.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemPressed();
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

        this.target = null;
    }
}
