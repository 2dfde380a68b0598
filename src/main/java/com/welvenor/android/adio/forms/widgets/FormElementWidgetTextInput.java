/*
 * Text input widget validated against a ConstraintMap. Losing focus runs validate, and the
 * validator's result shows or clears the error. Text changes after the first go through
 * call(Object) and onTextChanged to onTextChangeEvent, which is empty here. One of the two bind
 * methods must run to create the validator and the text subscription.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class FormElementWidgetTextInput extends TextInputWidget implements rx.functions.Action1 {

    /**
     * Null when no usable constraints were bound; validate checks for this.
     */
    private Validator validator;

    @Override
    public void call(Object o) {
        onTextChanged((TextViewTextChangeEvent) o);
    }

    public FormElementWidgetTextInput(Context context) {
        super(context);
        // clear installs a focus listener that validates when focus leaves the edit text; it
        // clears no text or error.
        clear();
    }

    public FormElementWidgetTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear();
    }

    public FormElementWidgetTextInput(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clear();
    }

    private void clear() {
        getEditText().setOnFocusChangeListener((v, focused) -> {

            if (!focused) {
                validate();
            }
        });
    }

    public void bindWithHint(ConstraintMap constraints, String hint, String suffix) {
        super.setHintAndSuffix(hint, suffix);

        setupValidator(constraints);
        // Each bind call adds another subscription, so binding twice forwards every change twice.
        observeValueChanges();
    }

    public void bindWithoutHint(ConstraintMap constraints, String placeholderText) {
        super.setInputHint(placeholderText);

        setupValidator(constraints);
        observeValueChanges();
    }

    public void validate() {

        // No validator exists when the constraints were null or empty, so validation only logs.
        if (validator == null) {
            timber.log.Timber.d("Validate called but constraints validator was null");
            return;
        }

        // The result arrives through the callback built in setupValidator, which shows or clears
        // the error.
        validator.validate(getCurrentInput());
    }

    private void setupValidator(ConstraintMap constraints) {

        if (constraints == null || constraints.isEmpty()) {
            timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.", constraints, this);
            return;
        }

        this.validator = new Validator(constraints, validationResult -> {

            if (validationResult.isValid()) {
                clearError();
                return;
            }

            showError(validationResult.getErrorMessage());
        });
    }

    // Skips the initial emission and forwards each text change to call(Object)
    private void observeValueChanges() {
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(getEditText()).skip(1).subscribe(this);
    }

    public void onTextChanged(TextViewTextChangeEvent event) {
        onTextChangeEvent(event);
    }

    /**
     * Empty; it is the only step between a forwarded text change and the widget's behaviour.
     */
    protected void onTextChangeEvent(TextViewTextChangeEvent event) {

    }
}
