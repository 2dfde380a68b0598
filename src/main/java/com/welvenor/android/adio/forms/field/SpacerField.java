package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.welvenor.android.adio.forms.filter.fields.BaseFormRow;

/**
 * Has no fields of its own, so its parcel holds only superclass data and writeToParcel is
 * inherited.
 */
public class SpacerField extends BaseFormRow {

    public SpacerField() {
    }

    public static final Creator<SpacerField> CREATOR = new Creator<SpacerField>() {
        @Override
        public SpacerField createFromParcel(Parcel source) {
            return new SpacerField(source);
        }

        @Override
        public SpacerField[] newArray(int size) {
            return new SpacerField[size];
        }
    };

    protected SpacerField(Parcel in) {
        super(in);
    }
}
