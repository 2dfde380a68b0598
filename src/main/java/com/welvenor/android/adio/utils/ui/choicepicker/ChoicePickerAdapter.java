/*
 * Lists form element choices as single text rows and highlights one selected row with larger text
 * and a distinct colour. The constructor finds that row by matching each choice's id to
 * selectedValue. ChoicePickerDialog later reads hasSelection and getSelectedPosition to scroll to
 * it. A row tap passes the tapped choice through ChoiceViewHolder to the optional listener; taps
 * do not change selectedPosition.
 */
package com.welvenor.android.adio.utils.ui.choicepicker;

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
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

@SuppressWarnings({ "unused", "UnnecessaryLocalVariable" }) public class ChoicePickerAdapter
        extends RecyclerView.Adapter<ChoicePickerAdapter.ChoiceViewHolder> {
    private final List<JsonResource<FormElement>> choices;
    private final Context context;
    private final LayoutInflater inflater;
    private final Resources resources;
    private OnChoiceSelectedListener listener;
    // -1 means no row is selected; hasSelection tests for exactly this value.
    private int selectedPosition = -1;

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createChoiceViewHolder(parent, i);
    }

    @Override
    public void onBindViewHolder(ChoiceViewHolder holder, int i) {
        bindChoiceViewHolder(holder, i);
    }

    public ChoicePickerAdapter(Context context, List<JsonResource<FormElement>> choices,
                               String selectedValue) {
        this.choices = choices;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();

        // The first choice whose id equals selectedValue wins. If selectedValue is null or nothing
        // matches, selectedPosition stays -1 and no row is highlighted.
        for (JsonResource<FormElement> choice : choices) {
            if (choice.getId().equals(selectedValue)) {
                setSelectedPosition(choices.indexOf(choice));
                break;
            }
        }
    }

    public void setOnChoiceSelectedListener(OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    // Inner, non-static holder, so a tap can read the enclosing adapter's listener and choices.
    final class ChoiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title) TextView tvTitle;

        public ChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * With no listener set, a tap does nothing. The choice is looked up by the holder's
         * current adapter position, not the position it was bound at.
         */
        @OnClick(R.id.root) public void onItemPressed() {
            if (listener != null) {
                // position of this holder's item
                listener.onChoiceSelected(choices.get(getAdapterPosition()));
            }
        }
    }

    public interface OnChoiceSelectedListener {
        void onChoiceSelected(JsonResource<FormElement> selected);
    }

    public ChoiceViewHolder createChoiceViewHolder(ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.adio_choice_list_item, parent, false);
        return new ChoiceViewHolder(itemView);
    }

    public void bindChoiceViewHolder(ChoiceViewHolder holder, final int position) {

        holder.tvTitle.setText(choices.get(position).getAttributes().getLabel());

        // Size and colour are set in both branches, so a recycled row that was selected before is
        // reset when it is rebound as unselected.
        boolean isSelected = position == selectedPosition;
        // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid a
        // second sp scaling.
        int textSize = isSelected ? (int) resources.getDimension(
                R.dimen.adio_choice_list_item_text_size_selected)
                : (int) resources.getDimension(R.dimen.adio_choice_list_item_text_size);
        holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        int textColor = isSelected ? ContextCompat.getColor(context,
                R.color.adio_choice_picker_item_text_selected) :
                ContextCompat.getColor(context, R.color.adio_choice_picker_item_text);
        holder.tvTitle.setTextColor(textColor);

    }

    @Override public int getItemCount() {
        return choices.size();
    }

    // Only the row at the new position is asked to rebind; the row at the previous
    // selectedPosition is not notified here.
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    public boolean hasSelection() {
        return selectedPosition != -1;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }
}
