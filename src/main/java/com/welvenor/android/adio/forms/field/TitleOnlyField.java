/*
 * A TitleField subclass with no fields of its own; its title and theme travel through TitleField's
 * Parcel methods, and its own CREATOR makes unparcelling return a TitleOnlyField.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

public class TitleOnlyField extends TitleField {

    public TitleOnlyField() {

    }

    protected TitleOnlyField(Parcel in) {
        super(in);
    }

    public static final Creator<TitleOnlyField> CREATOR = new Creator<TitleOnlyField>() {
        @Override
        public TitleOnlyField createFromParcel(Parcel source) {
            return new TitleOnlyField(source);
        }

        @Override
        public TitleOnlyField[] newArray(int size) {
            return new TitleOnlyField[size];
        }
    };
}
