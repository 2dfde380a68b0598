/*
 * Holds a checkbox form element's label, price-including label, hint and initial checked state,
 * which Gson fills from the JSON keys named on each field. The element crosses Android component
 * boundaries as a Parcel. writeToParcel appends these four values after whatever the FormElement
 * superclass writes, and the Parcel constructor reads them back in the same order after super(in),
 * so the two methods must always change together.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class CheckboxField extends FormElement {
    @SerializedName("label")
    String label;

    @SerializedName("labelIncludedPrice")
    String labelIncludedPrice;

    /**
     * hint has no getter or setter in this class, so it is set only by Gson or the Parcel
     * constructor and is only ever written back out to a Parcel.
     */
    @SerializedName("hint")
    String hint;

    @SerializedName("firstCheckboxIsOn")
    boolean firstCheckboxIsOn;

    public CheckboxField() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelIncludedPrice() {
        return labelIncludedPrice;
    }

    public void setLabelIncludedPrice(String labelIncluded) {
        this.labelIncludedPrice = labelIncluded;
    }

    public boolean isFirstCheckboxIsOn() {
        return firstCheckboxIsOn;
    }

    public void setFirstCheckboxIsOn(boolean firstCheckboxIsOn) {
        this.firstCheckboxIsOn = firstCheckboxIsOn;
    }

    public static final Creator<CheckboxField> CREATOR = new Creator<CheckboxField>() {
        @Override
        public CheckboxField createFromParcel(Parcel source) {
            return new CheckboxField(source);
        }

        @Override
        public CheckboxField[] newArray(int size) {
            return new CheckboxField[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.labelIncludedPrice);
        dest.writeString(this.hint);
        // The flag is stored as a single byte, 1 for true and 0 for false; the reading side treats
        // any nonzero byte as true.
        dest.writeByte(this.firstCheckboxIsOn ? (byte) 1 : (byte) 0);
    }

    protected CheckboxField(Parcel in) {
        super(in);
        this.label = in.readString();
        this.labelIncludedPrice = in.readString();
        this.hint = in.readString();
        this.firstCheckboxIsOn = in.readByte() != 0;
    }
}
