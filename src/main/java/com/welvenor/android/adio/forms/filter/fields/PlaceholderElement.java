/*
 * Extends PickerField with minimum and maximum placeholder strings, which Gson reads from
 * placeholderMin and placeholderMax. In a parcel, these two strings follow whatever PickerField
 * writes, and the constructor reads them back in that order after super(in).
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.field.PickerField;

public class PlaceholderElement extends PickerField {

    @SerializedName("placeholderMin")
    private String placeholderMin;

    @SerializedName("placeholderMax")
    private String placeholderMax;

    public PlaceholderElement() {
    }

    public String getPlaceholderMin() {
        return placeholderMin;
    }

    public void setPlaceholderMin(final String placeholderMin) {
        this.placeholderMin = placeholderMin;
    }

    public String getPlaceholderMax() {
        return placeholderMax;
    }

    public void setPlaceholderMax(final String placeholderMax) {
        this.placeholderMax = placeholderMax;
    }

    /**
     * The superclass data must go first because the Parcel constructor calls super(in) before it
     * reads the two placeholders.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(placeholderMin);
        dest.writeString(placeholderMax);
    }

    protected PlaceholderElement(final Parcel in) {
        super(in);
        placeholderMin = in.readString();
        placeholderMax = in.readString();
    }

    /**
     * Having its own CREATOR means an unparcelled value comes back as a PlaceholderElement and not
     * as its superclass.
     */
    public static final Parcelable.Creator<PlaceholderElement> CREATOR = new Parcelable.Creator<PlaceholderElement>() {
        @Override public PlaceholderElement createFromParcel(final Parcel source) {
            return new PlaceholderElement(source);
        }

        @Override public PlaceholderElement[] newArray(final int size) {
            return new PlaceholderElement[size];
        }
    };
}
