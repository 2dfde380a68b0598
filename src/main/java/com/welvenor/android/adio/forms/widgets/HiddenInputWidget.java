/*
 * Provides a form element with a fixed text value and no view. getValue returns the TextValue
 * built in the constructor, no value changes are emitted, and setValue, showError and clear do
 * nothing. getView throws, so callers must never try to place this widget in a layout.
 */
package com.welvenor.android.adio.forms.widgets;

import android.view.View;

import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;
import com.welvenor.android.adio.forms.adapters2.FormElement.FormElementFactory;
import com.welvenor.android.adio.forms.adapters2.TextValue;

import rx.Observable;

public class HiddenInputWidget implements FormElementWidget {
    private TextValue value;

    public HiddenInputWidget(String value) {
        this.value = new TextValue(value);
    }

    @Override
    public View getView() {
        throw new RuntimeException("HiddenInput should never be displayed, therefore it has no "
                + "view and you shouldn't ever call this method on " + this + " instance.");
    }

    @Override
    public FormElement getValue() {
        return value;
    }

    @Override
    public FormElementFactory getDeserializer() {
        return TextValue.factory();
    }

    @Override
    public Observable<ValueUpdate> observeValueChanges() {
        // Observable.empty completes without emitting, so subscribers receive the completion and
        // no updates.
        return Observable.empty();
    }

    @Override
    public void setValue(FormElement element) {
        // No view to set the value
    }

    @Override
    public void showError(String error) {
        // No view to show error
    }

    @Override
    public void clear() {
        // No view to clear
    }
}
