/*
 * Wraps an icon edit text in a labelled text input layout so it acts as a selection field.
 * setViewState copies the title into the hint. When a subtitle is present, the field shows that
 * subtitle with a tinted clear icon; otherwise the field is emptied and shows a drop-down arrow.
 * The error text is then set or cleared from the state's tag. Presses on the field and on the
 * clear icon go to the current SelectionListener, while a press on the arrow is turned into a
 * click on the field.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.view.states.HeaderState;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ui.IconEditText;

public class SingleSelectInputLayout extends TextInputLayout {
    private IconEditText editText;
    /**
     * EMPTY is the default value, so the lambdas below can call the listener before any real
     * listener is set.
     */
    private SelectionListener listener = SelectionListener.EMPTY;
    /**
     * The lambdas read the listener field each time they run, so a later setListener takes effect
     * without attaching them again.
     */
    private OnClickListener clickListener = v -> listener.onFieldPressed();
    private IconEditText.DrawableClickListener clearListener = () -> listener.onClearPressed();
    /**
     * Tapping the arrow simulates a field click, which then goes to onFieldPressed through the
     * field's click listener.
     */
    private IconEditText.DrawableClickListener arrowListener = () -> editText.performClick();

    public SingleSelectInputLayout(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        editText = (IconEditText) LayoutInflater.from(getContext())
                .inflate(R.layout.adio_single_selection_edit_text, this, false);
        // The field is inflated without being attached and is then added here, so it becomes the
        // layout's edit text.
        addView(editText);
        setErrorTextAppearance(R.style.adio_TextInputWidgetErrorTextAppearance);
        setHintTextAppearance(R.style.adio_TextInputWidgetLabelTextAppearance);

        // Set field click listener
        editText.setOnClickListener(clickListener);
    }

    public void setViewState(final HeaderState viewState) {
        setHint(viewState.title);

        // Each branch sets both the text and the right icon together, so the clear icon appears
        // only while a value is shown.
        if (viewState.hasSubtitle) {
            editText.setText(viewState.subtitle);
            showClearIcon();
        } else {
            editText.setText("");
            showDropDown();
        }

        if (viewState.tag.hasError) {
            showError(viewState.tag.errorMessage);
        } else {
            clearError();
        }
    }

    public void setListener(final SelectionListener listener) {
        this.listener = listener;
    }

    private void showError(final String error) {
        setError(error);
    }

    private void clearError() {
        setError("");
    }

    private void showDropDown() {
        editText.setRightDrawable(R.drawable.adio_arrow_drop_down_black);
        editText.setRightDrawableClickListener(arrowListener);
    }

    private void showClearIcon() {
        editText.setRightDrawable(DrawableTinter.getTintedDrawable(getContext(),
                R.drawable.adio_icn_clear_text, R.color.adio_clear_icn_tint));
        editText.setRightDrawableClickListener(clearListener);
    }

    public interface SelectionListener {
        /**
         * This shared implementation does nothing for either callback.
         */
        SelectionListener EMPTY = new SelectionListener() {
            @Override
            public void onFieldPressed() {}

            @Override
            public void onClearPressed() {}
        };
        void onFieldPressed();
        void onClearPressed();
    }
}
