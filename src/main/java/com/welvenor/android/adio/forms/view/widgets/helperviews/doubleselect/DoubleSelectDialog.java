/*
 * Shows a dialog with two lists for choosing a from value and a to value out of the same model
 * items. Each list is headed by an extra row at position 0 that means no value. Model indexes are
 * shifted by one into adapter positions on the way in and shifted back on the way out, with 0
 * mapped to null. When linked, picking a from value rebuilds the to list: in ascending order it
 * keeps the from item and those after it, otherwise the items up to it. Confirm hands both
 * selections to the result listener; cancel dismisses.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;

import java.util.ArrayList;
import java.util.List;

public class DoubleSelectDialog extends Dialog {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_label_from)
    TextView tvLabelFrom;
    @BindView(R.id.tv_label_to)
    TextView tvLabelTo;
    @BindView(R.id.rv_from)
    RecyclerView rvFrom;
    @BindView(R.id.rv_to)
    RecyclerView rvTo;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private final DoubleSelectModel model;
    private final SortDirection order;
    private final boolean linked;

    private ResultListener resultListener = ResultListener.NONE;

    private List<String> items;
    private List<String> toItems;
    private DoubleSelectAdapter fromAdapter;
    private DoubleSelectAdapter toAdapter;

    public DoubleSelectDialog(Context context, DoubleSelectModel model, SortDirection order, boolean linked) {
        super(context);
        this.model = model;
        this.order = order;
        this.linked = linked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adio_double_select_dialog);

        // This must run after setContentView, because the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);

        tvLabel.setText(model.getTitle());
        tvLabelFrom.setText(model.getFromLabel());
        tvLabelTo.setText(model.getToLabel());

        btnCancel.setText(model.getCancelText());
        btnConfirm.setText(model.getConfirmText());

        fromAdapter = new DoubleSelectAdapter(getContext());
        toAdapter = new DoubleSelectAdapter(getContext());

        fromAdapter.setListener(position -> onFromSelected(position));
        toAdapter.setListener(position -> onToSelected(position));

        // Position 0 holds the empty-value text, so model item i sits at adapter position i + 1.
        items = new ArrayList<>(model.getItems().size() + 1);
        // empty label text
        items.add(getContext().getResources().getString(R.string.adio_double_select_dialog_empty_value));
        items.addAll(model.getItems());

        final int fromAdapterPosition = toAdapterPosition(model.getFromValue());
        final int toAdapterPosition = toAdapterPosition(model.getToValue());
        fromAdapter.setItems(items, fromAdapterPosition);

        // When linked and both a from and a to value exist, the to list is trimmed to match the
        // from selection before its adapter is filled.
        if (isPreselectEnabled(toAdapterPosition) && fromAdapterPosition != 0) {
            preselectTo(toAdapterPosition);
        } else {
            toItems = new ArrayList<>(items);
            toAdapter.setItems(items, toAdapterPosition);
        }

        setupList(rvFrom, fromAdapter);
        setupList(rvTo, toAdapter);

        rvFrom.scrollToPosition(fromAdapter.getSelectedPosition());
        rvTo.scrollToPosition(toAdapter.getSelectedPosition());
    }

    // prevents negative values
    private int toAdapterPosition(Integer rawPosition) {
        // Null maps to 0, the empty row. Other values are clamped to the model's index range and
        // then shifted by one, so with 5 items -2 gives 1 and 9 gives 5. With no model items the
        // clamp yields -1, which becomes 0.
        int position = 0;
        if (rawPosition != null) {
            position = Math.max(0, rawPosition);
            position = Math.min(model.getItems().size() - 1, position);
            // adjust to empty value at the start ita adapter
            position += 1;
        }
        return position;
    }

    private void setupList(RecyclerView recyclerView, DoubleSelectAdapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onFromSelected(int newSelection) {
        fromAdapter.selectPosition(newSelection);
        if (linked) {
            refreshToList();
        }
    }

    private void refreshToList() {
        final int currentAdapterPosition = toAdapter.getSelectedPosition();
        int newSelection;

        // When from is reset to the empty row, the to list goes back to the full items. In
        // ascending order the selection is also moved up by the number of rows that had been
        // dropped from the front.
        if (fromAdapter.getSelectedPosition() == 0) {
            newSelection = currentAdapterPosition;
            if (order == SortDirection.ASCENDING) {
                newSelection += items.size() - toItems.size();
            }
            toItems = new ArrayList<>(items);
        } else {
            boolean prependFromValue = false;
            final int fromListPosition = fromAdapter.getSelectedPosition();

            if (order == SortDirection.ASCENDING) {
                final int currentSize = toItems.size();
                // This keeps the empty row plus the from item and everything after it.
                // items.size() - toItems.size() is then the number of rows dropped from the front.
                toItems = new ArrayList<>(items.subList(0, 1));
                toItems.addAll(items.subList(fromListPosition, items.size()));
                prependFromValue = currentSize != toItems.size();

                final int adjustedPosition = currentAdapterPosition + items.size() - toItems.size();
                newSelection = fromAdapter.getSelectedPosition() > adjustedPosition ? fromListPosition + items.size() - toItems.size() : currentAdapterPosition;

                // Trace with items empty, A, B, C, D: the old to list is full with B at 2
                // selected, and from picks C at 3. The new list is empty, C, D, and adjusted is 4,
                // so newSelection stays 2. It then drops by 2 to 0 and is raised to 1, which is C.
                if (prependFromValue) {
                    newSelection = Math.max(1, newSelection - (currentSize - toItems.size()));
                }
            } else {
                // This keeps the empty row and the items up to and including the from item. A to
                // selection past the from item is pulled back to it.
                toItems = new ArrayList<>(items.subList(0, fromListPosition + 1));
                newSelection = (fromListPosition < currentAdapterPosition) ? fromListPosition : currentAdapterPosition;
            }
        }

        toAdapter.setItems(toItems, newSelection);
    }

    /**
     * Preselection applies only to linked dialogs that already have a to value.
     */
    private boolean isPreselectEnabled(int toAdapterPosition) {
        return linked && toAdapterPosition != 0;
    }

    /**
     * Builds the trimmed to list from the initial from selection the same way refreshToList does,
     * so the to adapter is filled once with the filtered list.
     */
    private void preselectTo(int toAdapterPosition) {
        // preselect list before setting adapter
        final int fromListPosition = fromAdapter.getSelectedPosition();
        int newSelectedPosition;
        if (order == SortDirection.ASCENDING) {
            toItems = new ArrayList<>(items.subList(0, 1));
            toItems.addAll(items.subList(fromListPosition, items.size()));

            newSelectedPosition = fromListPosition > toAdapterPosition ? fromListPosition - (items.size() - toItems.size()) : toAdapterPosition;
        } else {
            toItems = new ArrayList<>(items.subList(0, fromListPosition + 1));
            newSelectedPosition = fromListPosition < toAdapterPosition ? fromListPosition : toAdapterPosition;
        }

        toAdapter.setItems(toItems, newSelectedPosition);
    }

    private void onToSelected(int newSelection) {
        toAdapter.selectPosition(newSelection);
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    @OnClick(R.id.btn_cancel)
    void onCancelPressed() {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmPressed() {
        // The dialog isn't dismissed here; the listener receives it and decides.
        resultListener.onSelected(this, getFromSelection(), getToSelection());
    }

    public Integer getFromSelection() {
        // Returns null for the empty row, otherwise the model index, which is one less than the
        // adapter position.
        final int fromAdapterPosition = fromAdapter.getSelectedPosition();
        final Integer fromValue;
        if (fromAdapterPosition == 0) {
            fromValue = null;
        } else {
            fromValue = fromAdapterPosition - 1;
        }
        return fromValue;
    }

    public Integer getToSelection() {
        final int toAdapterPosition = toAdapter.getSelectedPosition();
        final Integer toValue;
        if (toAdapterPosition == 0) {
            toValue = null;
        } else if (linked) {
            if (order == SortDirection.ASCENDING) {
                // This adds back the rows dropped from the front of the trimmed list. With from at
                // 2 in items empty, A, B, C, D, the to list is empty, B, C, D, so to position 2
                // (C) gives 2 + 1 - 1 = 2, C's model index.
                toValue = toAdapterPosition + (items.size() - toItems.size()) - 1;
            } else {
                toValue = toAdapterPosition - 1;
            }
        } else {
            toValue = toAdapterPosition - 1;
        }
        return toValue;
    }

    public interface ResultListener {
        void onSelected(Dialog dialog, Integer fromPosition, Integer toPosition);

        ResultListener NONE = NoOpResultListener::onResult;
    }
}
