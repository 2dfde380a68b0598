/*
 * Numeric text input used as a form element. Its value is the entered number converted from the
 * locale's format to English format and wrapped in a TextValue, and setValue converts the other
 * way before showing it. Each input change reported by the base widget is published through
 * valueSubject, along with whether it came from setValue.
 */
package com.welvenor.android.adio.forms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.TextValue;
import com.welvenor.android.adio.forms.field.HeaderField;
import com.welvenor.android.adio.utils.NumberFormatter;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.NumberInputWidget;

import rx.Observable;

public class FormElementWidgetNumericInput extends NumberInputWidget implements FormElementWidget {
    /**
     * New subscribers receive the latest update at once.
     */
    private rx.subjects.BehaviorSubject<ValueUpdate> valueSubject = rx.subjects.BehaviorSubject.create();
    /**
     * True only while setValue writes the text, so updates raised during that write are marked as
     * coming from setValue.
     */
    private boolean settingValue;

    public static FormElementWidgetNumericInput createFromForm(Context context, HeaderField field) {
        FormElementWidgetNumericInput view = new FormElementWidgetNumericInput(context);
        view.bindForm(field);
        return view;
    }

    public FormElementWidgetNumericInput(Context context) {
        super(context);
    }

    public FormElementWidgetNumericInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormElementWidgetNumericInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindForm(HeaderField field) {
        // The placeholder is passed only when the field has one; otherwise null is passed.
        setup(field.getConstraints(), field.getLabel(), field.hasPlaceholder() ? field.getPlaceholder() : null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public FormElement getValue() {
        final String value = NumberFormatter.localeToEnglish(getCurrentInput());
        // Blank input yields null rather than an empty TextValue.
        return !StringUtils.isBlank(value) ? new TextValue(value) : null;
    }

    @Override
    public void setValue(FormElement element) {
        settingValue = true;
        // The element must be a TextValue, and a null element throws when its text is read.
        TextValue input = (TextValue) element;
        setText(NumberFormatter.englishToLocale(input.getText()));
        settingValue = false;
    }

    @Override
    public FormElement.FormElementFactory getDeserializer() {
        return TextValue.factory();
    }

    @Override
    public Observable<ValueUpdate> observeValueChanges() {
        return valueSubject;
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
    protected void notifyListeners(TextViewTextChangeEvent event) {
        // Each change recomputes the whole value, which is null for blank input.
        valueSubject.onNext(new ValueUpdate(getValue(), settingValue));
    }
}
