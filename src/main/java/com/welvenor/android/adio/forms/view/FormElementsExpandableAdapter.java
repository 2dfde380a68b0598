/*
 * Shows form elements in a RecyclerView with a reset header at position 0 and, when more elements
 * exist than initialCount, an expand/collapse footer after the last visible element. Element rows
 * are delegated to an inner FormElementsAdapter, with positions shifted by one for the header.
 * Collapsing announces the rows past initialCount as removed, and expanding announces the same
 * range as inserted. setElements must run before the listener setters, positionOf, releaseElements
 * or any layout pass, since it creates the inner adapter and fixes the header and footer view
 * types.
 */
package com.welvenor.android.adio.forms.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.elements.FormElement;

import java.util.List;

public class FormElementsExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private boolean expanded = false;
    private boolean canExpand = false;
    private int initialCount;
    private int footerType;
    private int headerType;
    private OnResetListener resetListener = OnResetListener.NO_OP;
    private FormElementsAdapter elementsAdapter;
    /**
     * The most recently created footer holder, kept so setExpanded can refresh its button label;
     * it is null until a footer is first created.
     */
    private FooterViewHolder footerViewHolder;

    public FormElementsExpandableAdapter(final Context context) {
        this.context = context;
    }

    public void setElements(final List<FormElement> elements, final int initialCount) {
        elementsAdapter = new FormElementsAdapter(elements);
        // For n elements the inner adapter uses view types 0..n-1, so header n+1 and footer n+2
        // never clash with an element type.
        headerType = elementsAdapter.getItemCount() + 1;
        footerType = elementsAdapter.getItemCount() + 2;
        this.initialCount = initialCount;
        // With initialCount 5 and five or fewer elements nothing can be hidden, so no footer row
        // is shown at all.
        canExpand = initialCount < elements.size();
    }

    public void setResetListener(OnResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setActionListener(final FormElementsAdapter.OnActionListener actionListener) {
        elementsAdapter.setActionListener(actionListener);
    }

    public void setStateListener(final FormElementsAdapter.OnStateChangeListener stateListener) {
        elementsAdapter.setStateListener(stateListener);
    }

    public void setExpanded(boolean expanded) {
        // Returning early avoids announcing an insert or removal of rows that are already in that
        // state.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        if (this.footerViewHolder != null) {
            this.footerViewHolder.updateButtonText();
        }
        notifyExpansionChanged();
    }

    public int positionOf(FormElement element) {
        // An element missing from the list gives -1 + 1 = 0, the header's position.
        return elementsAdapter.positionOf(element)  + 1; // filters header
    }

    public void releaseElements() {
        elementsAdapter.releaseElements();
    }

    @Override
    public int getItemViewType(final int position) {
        // With 5 elements and initialCount 2, collapsed positions are header 0, elements 1-2 and
        // footer 3; expanded, the footer moves to 6. When nothing can be hidden, positions 1-5 are
        // all elements.
        return position == 0 ? headerType :
                canExpand
                        ? expanded ? getItemTypeExpanded(position) : getItemTypeCollapsed(position)
                        : elementsAdapter.getItemViewType(toElementPosition(position));
    }

    private int getItemTypeExpanded(final int position) {
        return position == getTotalItemCount() - 1 ?
                footerType : elementsAdapter.getItemViewType(toElementPosition(position));
    }

    private int getItemTypeCollapsed(final int position) {
        return position == getExpandedItemCount() - 1 ?
                footerType : elementsAdapter.getItemViewType(toElementPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final RecyclerView.ViewHolder viewHolder;
        if (viewType == headerType) {
            viewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adio_filters_header, parent, false));
        } else if (viewType == footerType) {
            footerViewHolder = new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adio_filters_footer, parent, false));
            viewHolder = footerViewHolder;
        } else {
            // Element view types equal element indices, so the inner adapter uses viewType to pick
            // which element builds the view.
            viewHolder = elementsAdapter.createElementViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemType = holder.getItemViewType();

        // Header and footer carry no per-position data, so only element rows are bound.
        if (itemType != headerType && itemType != footerType) {
            elementsAdapter.bindViewHolder((FormElementsAdapter.ElementViewHolder) holder, toElementPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Expanded gives n+2 rows, collapsed gives initialCount+2, and header plus all elements
        // (n+1) when there is no footer.
        return canExpand ? expanded ? getTotalItemCount() : getExpandedItemCount() :
                getCollapsedItemCount();
    }

    private int getExpandedItemCount() {
        return initialCount + 1 + 1;
    }

    private int getTotalItemCount() {
        return elementsAdapter.getItemCount() + 1 + 1;
    }

    private int getCollapsedItemCount() {
        return elementsAdapter.getItemCount() + 1;
    }

    private void notifyExpansionChanged() {
        // With 5 elements and initialCount 2, this inserts or removes 3 rows from position 3,
        // right after the last element that is always shown.
        final int count = getTotalItemCount() - getExpandedItemCount();
        final int splitPosition = initialCount + 1;
        if (expanded) {
            notifyItemRangeInserted(splitPosition, count);
        } else {
            notifyItemRangeRemoved(splitPosition, count);
        }
    }

    private int toElementPosition(final int position) {
        return position - 1;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_expand_collapse) Button expandCollapseButton;

        FooterViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            updateButtonText();
        }

        @OnClick(R.id.btn_expand_collapse)
        void onExpandCollapsePressed() {
            // Toggles directly instead of going through setExpanded, so every press notifies.
            expanded = !expanded;
            updateButtonText();
            notifyExpansionChanged();
        }

        private void updateButtonText() {
            expandCollapseButton.setText(expanded
                    ? context.getString(R.string.adio_filters_fragment_collapse_button_text)
                    : context.getString(R.string.adio_filters_fragment_expand_button_text));
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_reset)
        void onResetPressed() {
            resetListener.onReset();
        }
    }

    public interface OnResetListener {

        /**
         * Default listener, so a reset press with no listener registered is ignored.
         */
        OnResetListener NO_OP = NoOpResetHandler::onReset;

        void onReset();
    }
}
