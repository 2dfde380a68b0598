/*
 * Shows a list of strings in a RecyclerView and highlights at most one of them. Each row is
 * inflated from a fixed layout and wrapped in a holder whose fields are injected by ButterKnife.
 * Binding a row sets its text, and it also chooses the size and colour by comparing the row
 * position with the stored selected position. A press on a row only reports the holder's current
 * adapter position to the optional listener. The adapter itself never changes the selection; a
 * caller has to call setSelectedPosition to do that.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;

import java.util.List;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.ViewHolder> {

    private final List<String> items;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * A value of -1 means nothing is selected, and hasSelection tests against exactly this value.
     */
    private int selectedPosition = -1;
    private final Resources resources;
    private ItemSelectionListener listener;

    public SingleSelectAdapter(final Context context, final List<String> items, final int selectedPosition) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        // The constructor goes through the setter, so the initial selection also passes through
        // the item-changed notification.
        setSelectedPosition(selectedPosition);
    }

    public void setListener(ItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = inflater.inflate(R.layout.adio_choice_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        holder.tvTitle.setText(items.get(position));
        // For example, with the selection at 2, row 2 gets the selected text size and colour, and
        // every other row gets the plain ones.
        final boolean selected = position == selectedPosition;
        final int size = selected ? (int)
                resources.getDimension(R.dimen.adio_choice_list_item_text_size_selected) :
                (int) resources.getDimension(R.dimen.adio_choice_list_item_text_size);
        // getDimension already returns pixels, so the unit is given as pixels to keep the value
        // from being scaled a second time.
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        final int color = selected ? ContextCompat.getColor(context,
                R.color.adio_choice_picker_item_text_selected)
                :
                ContextCompat.getColor(context, R.color.adio_choice_picker_item_text);
        holder.tvTitle.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Only the new position is told to rebind. Any row that was highlighted before keeps its
        // old look until it is bound again.
        notifyItemChanged(position);
    }

    public boolean hasSelection() {
        return selectedPosition != -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public interface ItemSelectionListener {
        void onItemSelected(int position);
    }

    /**
     * The holder is a non-static inner class, so its click handler can read the adapter's current
     * listener field.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.root)
        public void onItemPressed() {
            if (listener != null) {
                // The adapter position is read at click time, so it reflects the row's place when
                // it is pressed, not when it was bound.
                listener.onItemSelected(getAdapterPosition());
            }
        }
    }
}
