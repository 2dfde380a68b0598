package com.welvenor.android.adio.forms;

import android.view.View;

import com.welvenor.android.adio.forms.value.FormValue;

/**
 * A single form control. It shows errors, holds a FormValue and exposes its View.
 */
public interface FormElementWidget {

    void showError4(String error);

    void clear();

    void setValue(FormValue value);

    FormValue getValue();

    View getView();

    FormValue.FormElementFactory getDeserializer();

    class ValueUpdate {

        public ValueUpdate(FormValue value, boolean fromUser) {
            this.value = value;
            this.fromUser = fromUser;
        }

        public FormValue value;
        public boolean fromUser;
    }

    /**
     * Emits one ValueUpdate per change. fromUser separates input made by the user from other
     * changes.
     */
    rx.e_2<ValueUpdate> observeValueChanges();

}
