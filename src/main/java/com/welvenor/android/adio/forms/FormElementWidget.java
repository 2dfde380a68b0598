package com.welvenor.android.adio.forms;

import android.view.View;

import com.welvenor.android.adio.forms.adapters2.FormElement;

/**
 * A single form control. It shows errors, holds a FormElement value and exposes its View.
 */
public interface FormElementWidget {

    void showError(String error);

    void clear();

    void setValue(FormElement value);

    FormElement getValue();

    View getView();

    FormElement.FormElementFactory getDeserializer();

    class ValueUpdate {

        public ValueUpdate(FormElement value, boolean fromSetValue) {
            this.value = value;
            this.fromSetValue = fromSetValue;
        }

        public FormElement value;
        public boolean fromSetValue;
    }

    /**
     * Emits one ValueUpdate per change. fromSetValue separates values set through setValue from
     * input made by the user.
     */
    rx.Observable<ValueUpdate> observeValueChanges();

}
