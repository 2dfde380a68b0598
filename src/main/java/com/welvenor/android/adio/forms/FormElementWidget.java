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

        public ValueUpdate(FormElement value, boolean fromUser) {
            this.value = value;
            this.fromUser = fromUser;
        }

        public FormElement value;
        public boolean fromUser;
    }

    /**
     * Emits one ValueUpdate per change. fromUser separates input made by the user from other
     * changes.
     */
    rx.Observable<ValueUpdate> observeValueChanges();

}
