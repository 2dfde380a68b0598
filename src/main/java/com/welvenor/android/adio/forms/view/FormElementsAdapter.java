package com.welvenor.android.adio.forms.view;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.android.adio.forms.view.elements.FormElement;

import java.util.List;

/**
 * One row per FormElement. Each element supplies its own view and binds it.
 */
public class FormElementsAdapter extends RecyclerView.Adapter {

    private OnActionListener actionListener = OnActionListener.NO_OP;
    private List<FormElement> elements;
    private OnStateChangeListener stateListener = OnStateChangeListener.NO_OP;

    FormElementsAdapter(final List<FormElement> elements) {
        this.elements = elements;
    }

    public void setActionListener(final OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setStateListener(final OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public void releaseElements() {
        // Runs on every element, including ones that never got a view, so unbindView must tolerate
        // that.
        for (final FormElement element : this.elements) {
            element.unbindView();
        }
    }

    public int positionOf(final FormElement element) {
        return elements.indexOf(element);
    }

    @Override
    public int getItemViewType(final int position) {
        // Each element gets its own view type, equal to its index. createElementViewHolder uses it
        // to look the element up, so holders are never shared across elements.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createElementViewHolder(parent, viewType);
    }

    public ElementViewHolder createElementViewHolder(final ViewGroup parent, final int viewType) {
        // viewType must be an element index from getItemViewType. createView runs before the
        // holder constructor, which subscribes to the element's observables.
        final FormElement element = elements.get(viewType);
        final View elementView = element.createView();
        elementView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ElementViewHolder(elementView, element);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((ElementViewHolder) holder, position);
    }

    public void bindViewHolder(final ElementViewHolder holder, final int position) {
        // position goes unused, because the holder already belongs to exactly one element.
        holder.element.bindView();
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        recycleViewHolder((ElementViewHolder) holder);
    }

    /**
     * Every holder passed here must be an ElementViewHolder. Its element is unbound after the
     * superclass call, and bindViewHolder binds it again later.
     */
    public void recycleViewHolder(final ElementViewHolder holder) {
        super.onViewRecycled(holder);
        holder.element.unbindView();
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * Actions listener for {@link FormElement}s inside the adapter.
     */
    public interface OnActionListener {

        /**
         * Action listener that does nothing. Does not need to be instantiated.
         */
        OnActionListener NO_OP = NoOpActionHandler::onAction;

        /**
         * Notify that some of the {@link FormElement}s inside the {@link FormElementsAdapter}
         * received some action.
         */
        void onAction();
    }

    /**
     * State change listener for {@link FormElement}s inside the adapter.
     */
    public interface OnStateChangeListener {

        /**
         * State change listener that does nothing. Does not need to be instantiated.
         */
        OnStateChangeListener NO_OP = NoOpStateHandler::onStateChanged;

        /**
         * Notify that some of the {@link FormElement}s inside the
         * {@link FormElementsAdapter} received some state change.
         *
         * @param position - position of the element that changed state in the adapter
         * @param newState - the state of the element after the change
         */
        void onStateChanged(int position, boolean newState);
    }

    class ElementViewHolder extends RecyclerView.ViewHolder {
        FormElement element;

        /**
         * Forwards the element's layout changes and touch events to the adapter's listeners.
         *
         * @param view    - associated with this view holder
         * @param element - the element within the holder
         */
        public ElementViewHolder(final View view, final FormElement element) {
            // Listener fields are read when each event arrives, so listeners set after the holder
            // exists still receive events.
            super(view);
            this.element = element;

            // pass any action to action observers
            element.layoutChanges()
                    // ignore the data
                    .subscribe(_click -> actionListener.onAction());

            // notify any registered listeners
            element.touchEvents()
                    .subscribe(touchEvent -> {
                        // Only ACTION_UP is reported, and the event's handled flag is passed as
                        // the new state.
                        if (touchEvent.event.getAction() == MotionEvent.ACTION_UP) {
                            stateListener.onStateChanged(getAdapterPosition(), touchEvent.handled);
                        }
                    });
        }
    }
}
