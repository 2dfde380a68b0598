/*
 * Shows search suggestions as highlighted SpannableString rows of a single view type.
 * setSuggestions replaces the list through a diff, highlightTerm redoes each current row's
 * highlighting for a new term with a full refresh, and clear empties it. A tapped row reports its
 * plain text to the SuggestionClickListener.
 */
package com.welvenor.android.adio.browse.search;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class SearchSuggestionsAdapter extends RecyclerView.Adapter {
    private final SuggestionClickListener listener;

    private List<SpannableString> items;

    SearchSuggestionsAdapter(SuggestionClickListener listener) {
        this.listener = listener;
        items = new LinkedList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so the view type is passed on but not used.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void highlightTerm(String searchTerm) {
        for (int i = 0; i < items.size(); i++) {
            // Each row is turned back into plain text first, so earlier highlights are dropped and
            // only matches of the new term are marked.
            items.set(i, StringUtils
                    .highlightMatches(items.get(i).toString(), searchTerm));
        }

        // The whole list is refreshed because every row may carry new spans, even though no row
        // was added or removed.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setSuggestions(List<SpannableString> newSuggestions) {
        // The callback reads items itself, so the diff must be calculated before items is cleared
        // and refilled; done the other way round, it would compare the new list with itself.
        final DiffUtil.DiffResult result =
                DiffUtil
                        .calculateDiff(new SuggestionDiffCallback(items, newSuggestions));
        items.clear();
        items.addAll(newSuggestions);

        result.dispatchUpdatesTo(this);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(
                R.layout.adio_search_suggestions_item, parent, false);
        return new ItemViewHolder(view, listener);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    interface SuggestionClickListener {
        void onSuggestionSelected(String term);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_term)
        TextView searchTerm;

        private final SuggestionClickListener listener;

        public ItemViewHolder(View itemView, SuggestionClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(SpannableString term) {
            searchTerm.setText(term);
        }

        @OnClick(R.id.tv_search_term)
        void onItemPressed() {
            // toString drops the highlight spans, so the listener gets the plain suggestion text.
            listener.onSuggestionSelected(searchTerm.getText().toString());
        }
    }

    private class SuggestionDiffCallback extends DiffUtil.Callback {
        List<SpannableString> oldItems;
        List<SpannableString> newItems;

        public SuggestionDiffCallback(List<SpannableString> oldItems,
                List<SpannableString> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Two rows are the same suggestion when their text matches, whatever highlighting they
            // carry.
            return (oldItems.get(oldItemPosition).toString()
                    .equals(newItems.get(newItemPosition).toString()));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents compare the SpannableString objects with equals, so a row with the same
            // text may still be rebound when its highlighting differs.
            return oldItems.get(oldItemPosition)
                    .equals(newItems.get(newItemPosition));
        }
    }
}
