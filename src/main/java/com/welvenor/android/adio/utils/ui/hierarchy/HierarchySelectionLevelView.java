/*
 * One summary row. On top is a non-editable IconEditText holding a level's value or hint, with an
 * optional clear icon. Below it is a second non-editable field for additional text, which stays
 * hidden until showSelectedValue. Both children are created in code, and a click listener set on
 * the row is routed to them.
 */
package com.welvenor.android.adio.utils.ui.hierarchy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.DrawableTinter;
import com.welvenor.android.adio.utils.ui.IconEditText;

public class HierarchySelectionLevelView extends LinearLayout {

    private IconEditText input;
    private EditText selectedValueView;

    private IconEditText.DrawableClickListener clearListener;

    public HierarchySelectionLevelView(Context context) {
        super(context);
        initViews(context);
    }

    public HierarchySelectionLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HierarchySelectionLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * TYPE_NULL and non-focusable inputs keep the keyboard from opening, so the fields only
     * display text and pass on clicks.
     */
    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(context);

        input = (IconEditText) inflater.inflate(R.layout.adio_icon_edit_text, this, false);
        input.setFocusable(false);
        input.setHintTextColor(ContextCompat.getColor(context, R.color.adio_text_input_widget_hint));
        input.setInputType(InputType.TYPE_NULL);
        addView(input);

        selectedValueView = (EditText) inflater.inflate(R.layout.adio_edit_text, this, false);
        selectedValueView.setFocusable(false);
        selectedValueView.setVisibility(GONE);
        selectedValueView.setInputType(InputType.TYPE_NULL);
        addView(selectedValueView);

        // Applies a clear listener that setupClearIcon stored before the children existed.
        if (clearListener != null) {
            input.setRightDrawable(getClearTextDrawable());
            input.setRightDrawableClickListener(clearListener);
        }
    }

    /**
     * The row's own click listener is left unset; a tap reaches the listener through either child.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        input.setOnClickListener(listener);
        selectedValueView.setOnClickListener(listener);
    }

    /**
     * Once the children exist, the tinted icon is attached at once; otherwise the listener is kept
     * for initViews.
     */
    public void setupClearIcon(IconEditText.DrawableClickListener listener) {
        if (input != null) {
            input.setRightDrawable(getClearTextDrawable());
            input.setRightDrawableClickListener(listener);
        } else {
            clearListener = listener;
        }
    }

    /**
     * Only the icon is removed; the text and hint are changed separately through resetInput.
     */
    public void clearInput() {
        input.clearRightDrawable();
    }

    public void resetInput(String hint) {
        input.setText("");
        input.setHint(hint);
    }

    /**
     * Sets the given string as the field's text.
     */
    public void setValue(String hint) {
        input.setText(hint);
    }

    public void hideSelectedValue() {
        selectedValueView.setVisibility(GONE);
    }

    public void showSelectedValue(String value) {
        selectedValueView.setVisibility(VISIBLE);
        selectedValueView.setText(value);
    }

    private Drawable getClearTextDrawable() {
        return DrawableTinter.getTintedDrawable(getContext(),
                R.drawable.adio_icn_clear_text,
                R.color.adio_clear_icn_tint);
    }
}
