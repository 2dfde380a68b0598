/*
 * Wraps a numeric edit field in an input layout with a hint, checks its text when focus leaves,
 * and passes each text change after the first to registered listeners. The constructors only
 * inflate the layout and find the two child views. setup must then be called to add the hint,
 * optional suffix, validator, focus handling and text-change subscription. The validator's
 * callback writes into the layout's error slot, so validate, setError and clearError all drive
 * that one error display.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.validation.Validator;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Simple widget with numeric edit field
 * This widget will expose {@link TextListener} events for field content changes
 */
public class NumberInputWidget extends FrameLayout implements Action1 {
    /**
     * Stays null when setup gets a null or empty constraint map; validate then only logs.
     */
    private Validator validator;
    private TextInputLayout inputLayout;
    private NumericEditText numericEditText;
    /**
     * Listeners are notified in the order they were added, and one added twice is called twice per
     * change.
     */
    private List<TextListener> listeners = new ArrayList<>();

    public NumberInputWidget(Context context) {
        super(context, null);
        initViews(context);
    }

    public NumberInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public NumberInputWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        inflate(context, R.layout.adio_number_input_widget, this);
        inputLayout = (TextInputLayout) ViewFinder.findView(this, R.id.text_input_layout);
        numericEditText = (NumericEditText) ViewFinder.findView(this, R.id.numeric_edit_text);
    }

    /**
     * Each call subscribes to text changes again, so calling it twice makes every listener fire
     * twice per change.
     */
    public void setup(ConstraintMap constraintMap, String hint, String suffix) {
        setupValidator(constraintMap);
        inputLayout.setHint(hint);

        // A blank suffix leaves whatever suffix the field already has.
        if (!StringUtils.isBlank(suffix)) {
            numericEditText.setSuffix(suffix);
        }

        // Validation runs only when the field loses focus, not while typing.
        numericEditText.setOnFocusChangeListener((view, hasFocus) -> {

            if (!hasFocus) {
                validate();
            }
        });

        // text change events, skipping the first one
        RxTextView.textChangeEvents(numericEditText)
                .skip(1)
                .subscribe(this);
    }

    public void clearError() {
        // Passes an empty string, the same value the validator callback uses for a valid result.
        inputLayout.setError("");
    }

    public void setError(final String error) {
        inputLayout.setError(error);
    }

    public String getCurrentInput() {
        return numericEditText.getText().toString();
    }

    public Double getCurrentInputAsNumber() {
        return numericEditText.getNumericValue();
    }

    public Double getNumericValueOrDefault(final Double defaultValue) {
        final Double value = numericEditText.getNumericValue();
        // Example: if the field yields NaN and the default is 0.0, 0.0 is returned; if it yields
        // 12.5, 12.5 is returned whatever the default.
        if (!Double.isNaN(value)) {
            return value;
        } else {
            return defaultValue;
        }
    }

    /**
     * Checks the text string, not the parsed number; the result reaches the error display through
     * the callback built in setupValidator.
     */
    public void validate() {
        if (validator == null) {
            timber.log.Timber.d("Validate called but constraints validator was null");
        } else {
            validator.validate(getCurrentInput());
        }
    }

    private void setupValidator(final ConstraintMap constraintMap) {
        // Null and empty maps are treated alike: no validator is made, so errors appear only
        // through setError.
        if (constraintMap == null || constraintMap.isEmpty()) {
            timber.log.Timber.d("No constraints (%s) found for form element %s, skipping validator setup.", constraintMap, this);
        } else {
            this.validator = new Validator(constraintMap, (result) -> {

                if (result.isValid()) {
                    inputLayout.setError("");
                } else {
                    inputLayout.setError(result.getErrorMessage());
                }
            });
        }
    }

    public void setInputType(final int inputType) {
        numericEditText.setInputType(inputType);
    }

    public void setDigitsKeyListener(final DigitsKeyListener digitsKeyListener) {
        numericEditText.setKeyListener(digitsKeyListener);
    }

    public void setSuffix(final String suffix) {
        numericEditText.setSuffix(suffix);
    }

    public void setText(final String s) {
        numericEditText.setText(s);
    }

    /**
     * Receives each event from the subscription made in setup. RxBinding emits one event with the
     * existing text on subscribing, and setup drops it. The cast holds because that stream emits
     * only TextViewTextChangeEvent values.
     */
    @Override
    public void call(final Object integerCombinedEvent) {
        onTextChanged((TextViewTextChangeEvent) integerCombinedEvent);
    }

    public void addListener(final TextListener textListener) {
        this.listeners.add(textListener);
    }

    public void onTextChanged(final TextViewTextChangeEvent o) {
        notifyListeners(o);
    }

    /**
     * Passes only the event's text, so listeners never see the changed range.
     */
    protected void notifyListeners(final TextViewTextChangeEvent o) {
        for (final TextListener listener : listeners) {
            listener.onTextChanged(o.text());
        }
    }

    /**
     * Receives the field's whole current text after each change except the one emitted on
     * subscribing.
     */
    public interface TextListener {
        void onTextChanged(CharSequence text);
    }
}
