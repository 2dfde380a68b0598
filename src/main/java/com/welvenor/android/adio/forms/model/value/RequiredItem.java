package com.welvenor.android.adio.forms.model.value;

import com.welvenor.android.adio.forms.element.FormField;

/**
 * Field value that always reports itself as empty.
 */
public class RequiredItem extends FormField.FieldValue {
    /**
     * Reports empty in every case, whatever state the value is in.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }
}
