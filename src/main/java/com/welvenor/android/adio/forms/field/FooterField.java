/*
 * A footer row with no state of its own; everything it carries is parcelled by BaseFormRow, and
 * CREATOR rebuilds it through the Parcel constructor so that unparcelling yields a FooterField.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class FooterField extends BaseFormRow {

    public FooterField() {
    }

    public FooterField(Parcel in) {
        super(in);
    }

    public static final Creator<FooterField> CREATOR = new Creator<FooterField>() {
        @Override
        public FooterField createFromParcel(Parcel source) {
            return new FooterField(source);
        }

        @Override
        public FooterField[] newArray(int size) {
            return new FooterField[size];
        }
    };
}
