package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.b_2;
import android.support.v4.g.t;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R2;
import com.welvenor.android.adio.forms.PhoneNumber;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.DrawableTinter;

import java.util.List;

/**
 * A read-only picker field whose value is chosen in a phone number dialog rather than typed.
 */
public class PhoneAdditionalNumberControl extends FrameLayout {

    @BindView
    TextInputLayout textInputLayout;
    @BindView
    IconEditText etSelectedValue;
    @BindView
    TextView limitTextView;
    private PhoneNumberChoiceDialog.PhoneNumberChoiceListener limitChecker;
    private List<JsonResource<PhoneNumber>> items;

    public PhoneAdditionalNumberControl(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.adio_phone_additional_number_control, this, true);
        ButterKnife.bind(this);
    }

    public void setupPicker(final String hint,
                            final List<JsonResource<PhoneNumber>> items, final PhoneNumberChoiceDialog.PhoneNumberChoiceListener phoneNumberChoiceListener) {
        setupPicker(hint, items, phoneNumberChoiceListener, null);
    }

    /**
     * The listener must not be null: clicks and updateEnabledState call it. Run this before
     * updateEnabledState, which reads limitChecker and items.
     */
    public void setupPicker(String hint, final List<JsonResource<PhoneNumber>> items, final PhoneNumberChoiceDialog.PhoneNumberChoiceListener listener, final PhoneNumber selectedNumber) {

        this.limitChecker = listener;
        this.items = items;
        textInputLayout.setHint(hint);
        showDropDownArrow();

        // TYPE_NULL keeps the soft keyboard closed, so the value only changes through the dialog
        // or the clear icon.
        etSelectedValue.setInputType(InputType.TYPE_NULL);
        etSelectedValue.setOnClickListener(view -> {
            // Opens the dialog only under the same condition that updateEnabledState uses to
            // enable the field.
            if (listener.hasValidSelection() || hasLimitReached(this.items)) {
                new PhoneNumberChoiceDialog(getContext(), this.items, getContext()
                        .getString(R2.StringResources.adio_additional_number_picker_dialog_close_btn_text), listener)
                        .show();
            }
        });


        if (selectedNumber != null) {
            // Country and area codes are joined with no separator, e.g. 385, 1, 2345678 gives
            // "+3851 2345678".
            String phoneNumber = "+" + selectedNumber.getCountryCode() + selectedNumber.getAreaCode() + " " + selectedNumber.getNumber();
            etSelectedValue.setText(phoneNumber);
        }

    }

    /**
     * When disabled, shows the limit text, tints the underline with the disabled colour and greys
     * the arrow.
     */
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
            ColorStateList colorStateList = ColorStateList.valueOf((b_2.c(getContext(), R2.ColorResources.adio_phone_number_control_disabled_underline)));
            t.a(etSelectedValue, colorStateList);
            showDisabledArrow();
        }
    }

    public void setSelection(final String selectedItem) {
        etSelectedValue.setText(selectedItem);
        showClearIcon();
    }

    /**
     * Clears the field and puts the drop-down arrow back in place of the clear icon.
     */
    private final IconEditText.DrawableClickListener clearListener = new IconEditText.DrawableClickListener() {

        @Override
        public void onRightDrawableClick() {
            etSelectedValue.setText("");
            showDropDownArrow();
        }
    };

    /**
     * Forwards the arrow tap to the field's click, so the same dialog condition applies.
     */
    private final IconEditText.DrawableClickListener arrowClickListener = new IconEditText.DrawableClickListener() {

        @Override
        public void onRightDrawableClick() {
            etSelectedValue.performClick();
        }
    };

    private void showDropDownArrow() {
        etSelectedValue.setRightDrawable(R2.DrawableResources.adio_arrow_drop_down_black);
        etSelectedValue.setRightDrawableClickListener(arrowClickListener);
    }

    private void showDisabledArrow() {
        Drawable icn = android.support.v4.a.a.a_2.g(b_2.a(getContext(), R2.DrawableResources.adio_arrow_drop_down_black));
        android.support.v4.a.a.a_2.a(icn, b_2.c(getContext(), R2.ColorResources.adio_button_primary_bg_disabled));
        etSelectedValue.setRightDrawable(icn);
    }

    private void showClearIcon() {
        etSelectedValue.setRightDrawable(DrawableTinter.getTintedDrawable(getContext(),
                R2.DrawableResources.adio_icn_clear_text, R2.ColorResources.adio_clear_icn_tint));
        etSelectedValue.setRightDrawableClickListener(clearListener);
    }

    /**
     * True as soon as any item holds a valid number; an empty list gives false.
     */
    private boolean hasLimitReached(final List<JsonResource<PhoneNumber>> items) {
        boolean rval = false;
        for (JsonResource<PhoneNumber> item : items) {
            if (item.getData().isValid()) {
                rval = true;
                break;
            }
        }
        return rval;
    }
}
