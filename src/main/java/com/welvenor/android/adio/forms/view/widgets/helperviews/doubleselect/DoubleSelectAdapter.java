/*
 * Shows a list of strings in a RecyclerView where one row, the selected position, is drawn with
 * its own text size, color and font. setItems swaps the list by diffing old against new with
 * DiffUtil, so only changed rows animate, and then moves the selection. selectPosition moves the
 * selection without changing the list. Both paths end in updateSelection, which redraws just the
 * old and new selected rows. Row clicks report the holder's adapter position to the listener,
 * which starts as a no-op so no null check is needed.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class DoubleSelectAdapter extends RecyclerView.Adapter<DoubleSelectAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final int textSizeNormal;
    private final int textSizeSelected;
    private final int textColorNormal;
    private final int textColorSelected;
    private final int fontNormal;
    private final int fontSelected;

    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    private OnItemClickListener listener;

    public DoubleSelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);

        final Resources resources = context.getResources();
        // getDimension returns pixels, truncated here to int. onBindViewHolder passes these values
        // with unit 0, which means pixels.
        textSizeNormal = (int) resources.getDimension(R.dimen.adio_double_select_list_item_text_size);
        textSizeSelected = (int) resources.getDimension(R.dimen.adio_double_select_list_item_text_size_selected);
        textColorNormal = ContextCompat.getColor(context, R.color.adio_double_select_picker_item_text);
        textColorSelected = ContextCompat.getColor(context, R.color.adio_double_select_picker_item_text_selected);
        fontNormal = 3;
        fontSelected = 2;
        listener = OnItemClickListener.NONE;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> newItems, int newSelectedPosition) {
        final ListDiffCallback callback = new ListDiffCallback(items, newItems);
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        // The size change is used to shift the old selection index. For example, going from 5
        // items to 3 turns an old selection at 3 into a redraw of row 1.
        final int selectionDiff = newItems.size() - items.size();

        // The list is copied and replaced before dispatchUpdatesTo, so getItemCount and
        // onBindViewHolder already see the new contents when the notifications run.
        items = new ArrayList<>(newItems);
        result.dispatchUpdatesTo(this);

        updateSelection(newSelectedPosition, selectionDiff);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectPosition(int newSelection) {
        updateSelection(newSelection, 0);
    }

    /**
     * The old row is redrawn so it loses the selected style, and the new row so it gains it. If
     * both indexes are equal, the same row is simply redrawn twice.
     */
    private void updateSelection(int newSelection, int selectionDiff) {
        final int oldPosition = selectedPosition + selectionDiff;
        selectedPosition = newSelection;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.adio_double_select_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(items.get(position));

        final boolean isSelected = position == selectedPosition;
        final int textSize = isSelected ? textSizeSelected : textSizeNormal;
        holder.tvTitle.setTextSize(0, textSize);

        final int textColor = isSelected ? textColorSelected : textColorNormal;
        holder.tvTitle.setTextColor(textColor);

        final int font = isSelected ? fontSelected : fontNormal;
        holder.tvTitle.setFont(font);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both checks compare strings with equals. An item is therefore treated as unchanged whenever
     * its text matches, and rows with the same text are interchangeable.
     */
    private class ListDiffCallback extends DiffUtil.Callback {
        List<String> oldItems;
        List<String> newItems;

        public ListDiffCallback(List<String> oldItems, List<String> newItems) {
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
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return oldItems.get(oldPosition).equals(newItems.get(newPosition));
        }
    }

    /**
     * The class is inner, not static, so onItemPressed reads the adapter's current listener at
     * click time. A listener set after rows exist still receives clicks.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        FontTextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.root)
        public void onItemPressed() {
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        OnItemClickListener NONE = NoOpPositionListener::onPosition;
    }
}
