/*
 * Binds the search screen's views into SearchActivity's fields and attaches the clear icon's click
 * handler, then undoes both in unbind. Every view is required: a layout missing any of these ids
 * throws in the constructor, naming the field it was for. unbind nulls each field the constructor
 * set, removes the one listener and then forgets the target, so a second call throws.
 */
package com.welvenor.android.adio.browse.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SearchActivity_ViewBinding<T extends SearchActivity>
        implements Unbinder {
    protected T target;

    private View clearButtonView;

    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(
                source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchTermEditText = Utils.findRequiredViewAsType(source, R.id.et_search_query,
                "field 'searchTermEditText'", EditText.class);
        // The clear icon is looked up once and used twice: it is cast into the clearButton field
        // and kept as clearButtonView, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_clear_button,
                "field 'clearButton' and method 'clearButtonPressed'");
        target.clearButton = Utils.castView(
                view, R.id.iv_clear_button, "field 'clearButton'", ImageView.class);
        clearButtonView = view;
        // The debouncing listener drops taps that arrive before it re-enables itself on the main
        // thread, so a burst of quick taps does not call clearButtonPressed repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearButtonPressed();
            }
        });
        target.searchSuggestionsView = Utils.findRequiredViewAsType(
                source, R.id.rv_search_suggestions, "field 'searchSuggestionsView'",
                RecyclerView.class);
        target.searchHistoryView = Utils.findRequiredViewAsType(
                source, R.id.rv_search_history, "field 'searchHistoryView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before the null check, so the fields below are cleared on the same
        // target that was checked.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.searchTermEditText = null;
        target.clearButton = null;
        target.searchSuggestionsView = null;
        target.searchHistoryView = null;

        clearButtonView.setOnClickListener(null);
        clearButtonView = null;

        this.target = null;
    }
}
