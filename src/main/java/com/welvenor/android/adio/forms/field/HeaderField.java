/*
 * A header row with no fields of its own; BaseFormRow handles all of its parcelled state, and
 * CREATOR passes the Parcel to the protected constructor so the result is a HeaderField.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

public class HeaderField extends BaseFormRow {

    public HeaderField() {
    }

    public static final Creator<HeaderField> CREATOR = new Creator<HeaderField>() {
        @Override
        public HeaderField createFromParcel(Parcel source) {
            return new HeaderField(source);
        }

        @Override
        public HeaderField[] newArray(int size) {
            return new HeaderField[size];
        }
    };

    protected HeaderField(Parcel in) {
        super(in);
    }
}
