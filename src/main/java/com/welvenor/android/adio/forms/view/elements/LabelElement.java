/*
 * Form row that shows fixed text. createView builds a styled text view and keeps it, and bindView
 * writes the label into it. Unbinding and both event streams do nothing, because a label has no
 * state or input.
 */
package com.welvenor.android.adio.forms.view.elements;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.actions.EmptyAction;
import com.welvenor.android.adio.forms.view.actions.TouchEvent;
import com.welvenor.android.adio.utils.ui.FontTextView;
import com.welvenor.android.adio.utils.ui.UiUtils;

import io.reactivex.Observable;

public class LabelElement extends FormElement {

    private TextView labelView;
    private String labelText;

    public LabelElement(final Context context, final String text) {
        super(context);
        labelText = text;
    }

    @Override
    public View createView() {
        final Context context = getContext();
        final RecyclerView.LayoutParams margins = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // Left margin comes from a dimension resource, top and bottom are 20dp and 16dp converted
        // to pixels, and the right margin is zero.
        margins.setMargins(
                context.getResources().getDimensionPixelSize(
                        R.dimen.adio_widget_default_left_spacing),
                UiUtils.dpToPixels(20),
                0,
                UiUtils.dpToPixels(16));

        final FontTextView view = new FontTextView(context);
        view.setLayoutParams(margins);
        view.setFont(3);
        // SP units make the 26 size follow the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        view.setTextColor(
                ContextCompat.getColor(context, R.color.adio_form_block_label));

        // Kept so bindView can set the text; bindView therefore needs createView to have run
        // first.
        labelView = view;

        return labelView;
    }

    @Override
    public void bindView() {
        labelView.setText(labelText);
    }

    @Override
    public void unbindView() {
        // nothing, static label
    }

    @Override
    public Observable<EmptyAction> layoutChanges() {
        // Both streams complete at once without emitting, so the holder's subscriptions never call
        // the adapter's listeners for a label.
        return Observable.empty();
    }

    @Override
    public Observable<TouchEvent> touchEvents() {
        return Observable.empty();
    }
}
