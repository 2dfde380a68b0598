package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

/**
 * Adds no fields; reading and writing a parcel is left entirely to the superclass.
 */
public class SeparatorField extends BaseFormRow {

    public SeparatorField() {
    }

    public static final Creator<SeparatorField> CREATOR = new Creator<SeparatorField>() {
        @Override
        public SeparatorField createFromParcel(Parcel source) {
            return new SeparatorField(source);
        }

        @Override
        public SeparatorField[] newArray(int size) {
            return new SeparatorField[size];
        }
    };

    protected SeparatorField(Parcel in) {
        super(in);
    }
}
