/*
 * Binds a level's options to rows that show their labels and turns row taps into selection
 * callbacks. A tap goes from ViewHolder.onClick into a PublishSubject, passes the transformer from
 * ThrottleFirstTransformer, and reaches accept, which calls the OptionSelectedListener. setOptions
 * must be called before the adapter is attached, since getItemCount reads the list directly.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.ThrottleFirstTransformer;
import com.welvenor.android.adio.utils.ViewFinder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implements Consumer so the adapter itself is the subscriber of its own subject.
 */
public class HierarchyLevelAdapter extends RecyclerView.Adapter<HierarchyLevelAdapter.ViewHolder>
        implements Consumer<HierarchyOption> {

    protected final LayoutInflater inflater;
    /**
     * Subscribed once in the constructor and lives as long as the adapter.
     */
    private final io.reactivex.subjects.PublishSubject<HierarchyOption> optionsSubject;
    private List<HierarchyOption> options;
    private OptionSelectedListener selectionListener;

    public HierarchyLevelAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        optionsSubject = io.reactivex.subjects.PublishSubject.create();
        optionsSubject
                .compose(ThrottleFirstTransformer.getThrottleTransformer())
                .subscribe(this);
    }

    /**
     * Runs for each tap the transformer lets through; with no listener set, the tap is dropped.
     */
    @Override
    public void accept(HierarchyOption option) {
        if (selectionListener != null) {
            selectionListener.onOptionSelected(option);
        }
    }

    /**
     * Keeps the caller's list reference and redraws all rows.
     */
    public void setOptions(List<HierarchyOption> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public void setSelectionListener(OptionSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public HierarchyLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adio_hierarchy_level_list_item, parent, false);
        return new HierarchyLevelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HierarchyLevelAdapter.ViewHolder holder, int position) {
        final HierarchyOption option = options.get(position);
        holder.label.setText(option.getLabel());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface OptionSelectedListener {
        void onOptionSelected(HierarchyOption option);
    }

    /**
     * Listens on the row root rather than the label, so the whole row is tappable.
     */
    final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView label;
        FrameLayout root;

        public ViewHolder(View view) {
            super(view);
            this.label = (TextView) ViewFinder.findView(view, R.id.tv_label);
            this.root = (FrameLayout) ViewFinder.findView(view, R.id.root);
            this.root.setOnClickListener(this);
        }

        /**
         * getAdapterPosition returns NO_POSITION when the row is detached or waiting for layout;
         * returning early avoids reading index -1 from the list.
         */
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            optionsSubject.onNext(HierarchyLevelAdapter.this.options.get(position));
        }
    }
}
