/*
 * Shows the search history as term rows followed by a single delete-all footer that exists only
 * while the list is not empty. setItems replaces the terms with a full refresh, and updateItems
 * replaces them by diffing old against new. Both then call updateFooterVisibility to add or remove
 * the footer row after the terms. Row taps, delete icons and the footer button reach the
 * SearchHistoryListener with the term, the adapter position, or nothing.
 */
package com.welvenor.android.adio.browse.search;

import android.support.annotation.IntDef;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SearchHistoryListener listener;

    private List<String> items;

    /**
     * Tracks whether the footer row is currently counted; only updateFooterVisibility changes it,
     * so it matches the last footer notification sent.
     */
    private boolean hasFooter = false;

    SearchHistoryAdapter(SearchHistoryListener listener) {
        this.listener = listener;
        this.items = new LinkedList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case HeaderType.FOOTER:
                view = inflater.inflate(
                        R.layout.adio_search_history_footer, parent, false);
                viewHolder = new FooterViewHolder(view, listener);
                break;
            case HeaderType.ITEM:
            // Any view type other than FOOTER gets a term row.
            default: // ITEM
                view = inflater.inflate(
                        R.layout.adio_search_history_item, parent, false);
                viewHolder = new ItemViewHolder(view, listener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HeaderType.FOOTER:
                // The footer has no data to bind.
                break;
            case HeaderType.ITEM:
                ((ItemViewHolder) holder).bind(items.get(position));
                break;
        }
    }

    @HeaderType
    @Override
    public int getItemViewType(int position) {
        // The footer sits just after the last term: position 3 with three terms. When hasFooter is
        // false, getItemCount keeps positions below that, so the footer type is never asked for.
        return isFooterPosition(position) ? HeaderType.FOOTER : HeaderType.ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: three terms give four rows, and an empty history gives
        // zero.
        return hasFooter ? items.size() + 1 : items.size();
    }

    private boolean isFooterPosition(int position) {
        return position == items.size();
    }

    private void updateFooterVisibility() {
        // The footer should exist exactly when there is at least one term.
        final boolean updatedHasFooter = items.size() != 0;

        if (hasFooter != updatedHasFooter) {
            hasFooter = updatedHasFooter;

            if (hasFooter) {
                // Both notifications use items.size(), which is the footer's position before an
                // insert and its former position after a removal.
                notifyItemInserted(items.size());
            } else {
                notifyItemRemoved(items.size());
            }
        }
    }

    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        // Full refresh of the term rows; any footer change is announced separately afterwards.
        notifyDataSetChanged();

        updateFooterVisibility();
    }

    public void updateItems(List<String> newItems) {
        // The diff is computed while items still holds the old terms, before they are replaced
        // below. Going from empty to two terms dispatches inserts at 0 and 1 while hasFooter is
        // still false, and updateFooterVisibility then inserts the footer at 2. Going from two
        // terms to none removes 0 and 1, then the footer at 0.
        final DiffUtil.DiffResult result =
                DiffUtil.calculateDiff(new SearchHistoryDiffCallback(items,
                        newItems));
        items.clear();
        items.addAll(newItems);

        result.dispatchUpdatesTo(this);

        updateFooterVisibility();
    }

    @IntDef({HeaderType.FOOTER, HeaderType.ITEM})
    @Retention(RetentionPolicy.SOURCE)
    private @interface HeaderType {
        int FOOTER = 1;
        int ITEM = 2;
    }

    interface SearchHistoryListener {
        void onHistoryTermSelected(String term);

        void onHistoryItemRemoved(int position);

        void onDeleteAllClicked();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_term)
        TextView searchTerm;

        private final SearchHistoryListener listener;

        public ItemViewHolder(View itemView, SearchHistoryListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        public void bind(String term) {
            searchTerm.setText(term);
        }

        @OnClick(R.id.tv_search_term)
        void onItemPressed() {
            // Reports the text currently shown in the row rather than a stored copy of the term.
            listener.onHistoryTermSelected(searchTerm.getText().toString());
        }

        @OnClick(R.id.iv_delete_search_term)
        void onDeleteItemPressed() {
            // Sends the row's adapter position, not the term, so the listener must look the term
            // up by index; the position can be RecyclerView.NO_POSITION while the row is being
            // removed.
            listener.onHistoryItemRemoved(getAdapterPosition());
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        private final SearchHistoryListener listener;

        public FooterViewHolder(View itemView, SearchHistoryListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
        }

        @OnClick(R.id.btn_delete_all)
        void onDeleteAllButtonPressed() {
            listener.onDeleteAllClicked();
        }
    }

    private class SearchHistoryDiffCallback extends DiffUtil.Callback {

        List<String> oldItems;
        List<String> newItems;

        public SearchHistoryDiffCallback(List<String> oldItems,
                List<String> newItems) {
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
            // Rows are identified by their term text, so equal terms match each other.
            return (oldItems.get(oldItemPosition)
                    .equals(newItems.get(newItemPosition)));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // The term is the whole content, so contents match whenever items do, and the diff
            // dispatches only moves, inserts and removes.
            return oldItems.get(oldItemPosition)
                    .equals(newItems.get(newItemPosition));
        }
    }
}
