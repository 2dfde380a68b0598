/*
 * Shows a read-only field that opens a phone-number choice dialog, with a limit message shown
 * while the control is disabled. setupPicker must run first, because it stores the listener and
 * item list that the click handler and updateEnabledState read. The icon on the right side of the
 * field changes between three states. A drop-down arrow forwards taps to the field's click, a grey
 * arrow marks the disabled state, and a clear icon empties the text and brings back the arrow. The
 * field is enabled when the listener reports a valid selection or any item is marked selected.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.DrawableTinter;

import java.util.List;

public class PhoneAdditionalNumberControl extends FrameLayout {

    @BindView(R.id.text_input_layout)
    TextInputLayout textInputLayout;
    @BindView(R.id.et_selected_value)
    IconEditText etSelectedValue;
    @BindView(R.id.tv_limit_text)
    TextView limitTextView;
    /**
     * Its hasValidSelection result, together with hasLimitReached, decides both whether a tap
     * opens the dialog and whether the control is enabled.
     */
    private PhoneNumberChoiceDialog.PhoneNumberChoiceListener limitChecker;
    /**
     * Holds the caller's list itself; the click handler reads this field at click time, so a later
     * setupPicker call changes which list the dialog shows.
     */
    private List<JsonResource<PhoneNumber>> items;

    public PhoneAdditionalNumberControl(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adio_phone_additional_number_control, this, true);
        // Must follow inflation so the ids resolve among the just-inflated children; the binding
        // throws if any of the three views is missing.
        ButterKnife.bind(this);
    }

    public void setupPicker(final String hint,
                            final List<JsonResource<PhoneNumber>> items, final PhoneNumberChoiceDialog.PhoneNumberChoiceListener phoneNumberChoiceListener) {
        setupPicker(hint, items, phoneNumberChoiceListener, null);
    }

    public void setupPicker(String hint, final List<JsonResource<PhoneNumber>> items, final PhoneNumberChoiceDialog.PhoneNumberChoiceListener listener, final PhoneNumber selectedNumber) {

        this.limitChecker = listener;
        this.items = items;
        textInputLayout.setHint(hint);
        showDropDownArrow();

        // TYPE_NULL makes the field non-editable, so it acts as a button that opens the dialog.
        etSelectedValue.setInputType(InputType.TYPE_NULL);
        etSelectedValue.setOnClickListener(view -> {
            // Same condition as updateEnabledState, so a tap does nothing in the state where the
            // control is shown disabled.
            if (listener.hasValidSelection() || hasLimitReached(this.items)) {
                new PhoneNumberChoiceDialog(getContext(), this.items, getContext()
                        .getString(R.string.adio_additional_number_picker_dialog_close_btn_text), listener)
                        .show();
            }
        });


        if (selectedNumber != null) {
            // Example: country code 49, area code 30 and number 1234567 give "+4930 1234567", with
            // no separator between country and area code.
            String phoneNumber = "+" + selectedNumber.getCountryCode() + selectedNumber.getAreaCode() + " " + selectedNumber.getNumber();
            etSelectedValue.setText(phoneNumber);
        }

    }

    public void updateEnabledState() {
        if (limitChecker.hasValidSelection() || hasLimitReached(items)) {
            limitTextView.setVisibility(GONE);
            textInputLayout.setEnabled(true);
            etSelectedValue.setEnabled(true);
            showDropDownArrow();
        } else {
            limitTextView.setVisibility(VISIBLE);
            textInputLayout.setEnabled(false);
            etSelectedValue.setEnabled(false);
            ColorStateList colorStateList = ColorStateList.valueOf((ContextCompat.getColor(getContext(), R.color.adio_phone_number_control_disabled_underline)));
            ViewCompat.setBackgroundTintList(etSelectedValue, colorStateList);
            // Unlike showDropDownArrow, this sets no click listener, so the previous
            // right-drawable listener stays attached.
            showDisabledArrow();
        }
    }

    /**
     * The clear icon also changes the icon's tap action from opening the dialog to clearing the
     * text.
     */
    public void setSelection(final String selectedItem) {
        etSelectedValue.setText(selectedItem);
        showClearIcon();
    }

    private final IconEditText.DrawableClickListener clearListener = new IconEditText.DrawableClickListener() {

        @Override
        public void onRightDrawableClick() {
            // Only the text is cleared; the items' selected flags stay as they were, so
            // hasLimitReached can still return true.
            etSelectedValue.setText("");
            showDropDownArrow();
        }
    };

    private final IconEditText.DrawableClickListener arrowClickListener = new IconEditText.DrawableClickListener() {

        @Override
        public void onRightDrawableClick() {
            // Sends the arrow tap through the field's own click listener, so it passes the same
            // check as a tap on the text.
            etSelectedValue.performClick();
        }
    };

    private void showDropDownArrow() {
        etSelectedValue.setRightDrawable(R.drawable.adio_arrow_drop_down_black);
        etSelectedValue.setRightDrawableClickListener(arrowClickListener);
    }

    private void showDisabledArrow() {
        Drawable icn = android.support.v4.graphics.drawable.DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), R.drawable.adio_arrow_drop_down_black));
        android.support.v4.graphics.drawable.DrawableCompat.setTint(icn, ContextCompat.getColor(getContext(), R.color.adio_button_primary_bg_disabled));
        etSelectedValue.setRightDrawable(icn);
    }

    private void showClearIcon() {
        etSelectedValue.setRightDrawable(DrawableTinter.getTintedDrawable(getContext(),
                R.drawable.adio_icn_clear_text, R.color.adio_clear_icn_tint));
        etSelectedValue.setRightDrawableClickListener(clearListener);
    }

    /**
     * True as soon as any item is selected; an empty list gives false.
     */
    private boolean hasLimitReached(final List<JsonResource<PhoneNumber>> items) {
        boolean rval = false;
        for (JsonResource<PhoneNumber> item : items) {
            // Example: with three items and only the second selected, the loop stops at the second
            // and returns true.
            if (item.getAttributes().isSelected()) {
                rval = true;
                break;
            }
        }
        return rval;
    }
}
