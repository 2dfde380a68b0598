/*
 * A form element holding one string taken from the JSON "value" key. It is appended to the Parcel
 * after the FormElement data and read back at the same position after super(in).
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class ValueItem extends FormElement {
    @SerializedName("value")
    private String value;

    public ValueItem() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // Returning 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    public static final Creator<ValueItem> CREATOR = new Creator<ValueItem>() {
        @Override
        public ValueItem createFromParcel(Parcel source) {
            return new ValueItem(source);
        }

        @Override
        public ValueItem[] newArray(int size) {
            return new ValueItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The value goes after the superclass data, matching the read after super(in) in the
        // Parcel constructor.
        dest.writeString(value);
    }

    protected ValueItem(Parcel in) {
        super(in);
        this.value = in.readString();
    }
}
