/*
 * Provides a numeric text field for form elements that hold decimal numbers. It accepts only
 * digits and the decimal separator from the default format symbols, reads the typed text back as a
 * DoubleValue, and writes stored values back rounded to two decimal places. Each text change
 * reaches notifyListeners, which pushes a ValueUpdate onto a BehaviorSubject. The settingValue
 * flag is raised only while setValue runs, so updates caused by the program can be told apart from
 * typing.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.DoubleValue;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.field.SeparatorField;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import rx.Observable;

public class DecimalInputWidget extends NumberInputWidget implements FormElementWidget {

    /**
     * True only inside setValue, so the text change fired by its setText call is reported as a
     * programmatic update.
     */
    private boolean settingValue;

    public static DecimalInputWidget create(Context context, SeparatorField model) {
        final DecimalInputWidget decimalInputWidget = new DecimalInputWidget(context);
        decimalInputWidget.bindModel(model);
        return decimalInputWidget;
    }

    public DecimalInputWidget(Context context) {
        super(context);

        configureInput();
    }

    private void configureInput() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        final char decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        // The key set has no minus sign, so negative numbers cannot be typed; only the ten digits
        // and the one separator are accepted.
        final String key = "0123456789" + decimalSeparator;
        setDigitsKeyListener(DigitsKeyListener.getInstance(key));
    }

    public void bindModel(SeparatorField model) {
        setup(model.getConstraints(), model.getLabel(), model.hasPlaceholder() ? model.getPlaceholder() : null);
    }

    /**
     * A BehaviorSubject replays the most recent update to each new subscriber of
     * observeValueChanges.
     */
    private rx.subjects.BehaviorSubject<ValueUpdate> valueChanges = rx.subjects.BehaviorSubject.create();

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        return new DoubleValue(getCurrentInputAsNumber());
    }

    @Override
    public void setValue(FormElement element) {
        settingValue = true;
        // Throws ClassCastException for any element that is not a DoubleValue; a value of 2.5 is
        // then written as "2.50" under "%.2f".
        final DoubleValue value = (DoubleValue) element;
        setText(String.format(Locale.getDefault(), "%.2f", value.getValue()));
        settingValue = false;
    }

    @Override
    public void showError(String error) {
        setError(error);
    }

    @Override
    public void clear() {
        clearError();
    }

    @Override
    public FormElementFactory getDeserializer() {
        return DoubleValue.factory();
    }

    @Override
    public Observable<ValueUpdate> observeValueChanges() {
        return valueChanges;
    }

    @Override
    protected void notifyListeners(TextViewTextChangeEvent event) {
        super.notifyListeners(event);
        // The value is re-read from the current text on every change and paired with the flag, so
        // a change made by setValue carries true.
        valueChanges.onNext(new ValueUpdate(getValue(), settingValue));
    }

}
