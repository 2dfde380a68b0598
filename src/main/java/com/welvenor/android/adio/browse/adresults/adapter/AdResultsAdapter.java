/*
 * Shows a list of ChipItem values as ChipView chips in a RecyclerView and passes chip and cancel
 * clicks to a Listener. setItems swaps in a new list and uses DiffUtil to send only the changed
 * rows. The diff reports a row as changed when the item stays equal but its text differs, and it
 * passes the new text as the payload, so the payload bind path resets only the label. Click
 * handlers look up the item by the holder's current adapter position in the shared items list, so
 * they see the list that setItems last installed.
 */
package com.welvenor.android.adio.browse.adresults.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.adio.utils.ui.ChipView;

import java.util.ArrayList;
import java.util.List;

public class AdResultsAdapter extends RecyclerView.Adapter<AdResultsAdapter.AdResultViewHolder> {

    private Context context;
    private Listener listener;
    private List<ChipItem> items;

    /**
     * Default listener, so the holder's click handlers can call listener without a null check;
     * setListener(null) falls back to it.
     */
    private Listener noOpListener = new Listener() {

        @Override
        public void onChipClicked(ChipItem chip) {
            // no-op
        }

        @Override
        public void onCancelClicked(ChipItem chip) {
            // no-op
        }

    };

    public AdResultsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        listener = noOpListener;
    }

    @Override
    public AdResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAdResultViewHolder(viewGroup, i);
    }

    /**
     * Ignores the view type: each holder wraps a new ChipView built from the adapter's context,
     * with no layout inflation.
     */
    public AdResultViewHolder createAdResultViewHolder(ViewGroup viewGroup, int i) {
        return new AdResultViewHolder(new ChipView(context));
    }

    @Override
    public void onBindViewHolder(AdResultViewHolder adResultViewHolder, int i) {
        bindAdResultViewHolder(adResultViewHolder, i);
    }

    public void bindAdResultViewHolder(AdResultViewHolder adResultViewHolder, int i) {
        adResultViewHolder.bind(items.get(i));
    }

    @Override
    public void onBindViewHolder(AdResultViewHolder holder, int position, List<Object> payloads) {
        bindViewHolderPayload(holder, position, payloads);
    }

    /**
     * An empty payload list means a full rebind, and the base class routes it to the two-argument
     * onBindViewHolder, which calls bind. Otherwise the first payload is the new text from
     * DiffCallback.getChangePayload, so only the label changes while colors, icon and listener
     * stay as they were.
     */
    public void bindViewHolderPayload(AdResultViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bindTitle((String) payloads.get(0));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(Listener listener) {
        if (listener == null)
            this.listener = this.noOpListener;
        else
            this.listener = listener;
    }

    /**
     * The old contents are copied before the clear, because DiffUtil must compare against the
     * previous list after items already holds the new one. Example: old [A, B] and new [B], with A
     * not equal to B, dispatch one removal at position 0.
     */
    public void setItems(List<ChipItem> newItems) {
        List<ChipItem> oldItems = new ArrayList<>(items);

        items.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not alter what is shown.
        items.addAll(newItems);

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldItems, newItems));
        diffResult.dispatchUpdatesTo(this);
    }

    class AdResultViewHolder extends RecyclerView.ViewHolder {

        private ChipView view;

        AdResultViewHolder(View view) {
            super(view);
            this.view = (ChipView) view;
        }

        public void bind(ChipItem item) {
            view.setBackgroundPaintColor(item.getBackgroundColor());
            view.setCancelDrawable(ContextCompat.getDrawable(context, item.getCancelIcon()));
            view.setTextColor(item.getTextColor());
            view.setText(item.getText());
            view.setListener(new ChipView.ChipListener() {
                @Override
                public void onChipClicked() {
                    // The position is read at click time, not captured in bind, so a holder that
                    // has moved still reports the right item. NO_POSITION means the holder is no
                    // longer tied to a row, and the click is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        listener.onChipClicked(items.get(position));
                }

                @Override
                public void onCancelClicked() {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION)
                        listener.onCancelClicked(items.get(position));
                }
            });
        }

        public void bindTitle(String title) {
            view.setText(title);
        }

    }

    /**
     * Compares the list from before setItems with the list passed to it.
     */
    private class DiffCallback extends DiffUtil.Callback {

        private List<ChipItem> oldItems;
        private List<ChipItem> newItems;

        DiffCallback(List<ChipItem> oldItems, List<ChipItem> newItems) {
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

        /**
         * Identity is ChipItem.equals, and areContentsTheSame runs only on pairs that pass this
         * check.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        /**
         * Contents compare only the text, so a change to colors or icon alone is not reported as
         * an update.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).getText().equals(newItems.get(newItemPosition).getText());
        }

        /**
         * The payload is the new text String, which bindViewHolderPayload casts back to String.
         */
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).getText();
        }

    }

    public interface Listener {

        /**
         * Called when the whole chip is clicked.
         *
         * @param chip the clicked chip
         */
        void onChipClicked(ChipItem chip);

        /**
         * Called when only the cancel part of the chip is clicked.
         *
         * @param chip the canceled chip
         */
        void onCancelClicked(ChipItem chip);
    }
}
