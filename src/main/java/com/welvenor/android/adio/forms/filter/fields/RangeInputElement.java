/*
 * Models a range filter field with a label, connect label, minimum and maximum placeholders,
 * prefix, suffix, hint and the formatted values of the applied filter, all bound by Gson. Its
 * fields and parcel layout match InputElement one for one, but nothing is shared, so each class
 * must be edited on its own.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class RangeInputElement extends FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("connectLabel")
    private String connectLabel;
    @SerializedName("placeholderMin")
    private String placeholderMin;
    @SerializedName("placeholderMax")
    private String placeholderMax;
    @SerializedName("inputSuffix")
    private String inputSuffix;
    @SerializedName("inputPrefix")
    private String inputPrefix;
    @SerializedName("hint")
    private String hint;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public RangeInputElement() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConnectLabel() {
        return connectLabel;
    }

    public void setConnectLabel(String connectLabel) {
        this.connectLabel = connectLabel;
    }

    public void setPlaceholderMin(String placeholderMin) {
        this.placeholderMin = placeholderMin;
    }

    public void setPlaceholderMax(String placeholderMax) {
        this.placeholderMax = placeholderMax;
    }

    public String getInputSuffix() {
        return inputSuffix;
    }

    public void setInputSuffix(String inputSuffix) {
        this.inputSuffix = inputSuffix;
    }

    public void setInputPrefix(String inputPrefix) {
        this.inputPrefix = inputPrefix;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List<String> getFormattedFilterValues() {
        return formattedFilterValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout after the constraints is label, connectLabel, placeholderMin, placeholderMax,
        // inputSuffix, inputPrefix, hint, then the list. The suffix comes before the prefix, and
        // the constructor must mirror that.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.connectLabel);
        dest.writeString(this.placeholderMin);
        dest.writeString(this.placeholderMax);
        dest.writeString(this.inputSuffix);
        dest.writeString(this.inputPrefix);
        dest.writeString(this.hint);
        dest.writeStringList(this.formattedFilterValues);
    }

    /**
     * Reads the parcel in the same sequence that writeToParcel wrote it, starting with the
     * constraints through super(in).
     */
    protected RangeInputElement(Parcel in) {
        super(in);
        this.label = in.readString();
        this.connectLabel = in.readString();
        this.placeholderMin = in.readString();
        this.placeholderMax = in.readString();
        this.inputSuffix = in.readString();
        this.inputPrefix = in.readString();
        this.hint = in.readString();
        // A list written as null comes back as null, so readers of getFormattedFilterValues must
        // check for null.
        this.formattedFilterValues = in.createStringArrayList();
    }

    /**
     * Android locates this creator by the field name CREATOR to rebuild RangeInputElement objects
     * and arrays.
     */
    public static final Parcelable.Creator<RangeInputElement> CREATOR = new Parcelable.Creator<RangeInputElement>() {
        @Override
        public RangeInputElement createFromParcel(Parcel source) {
            return new RangeInputElement(source);
        }

        @Override
        public RangeInputElement[] newArray(int size) {
            return new RangeInputElement[size];
        }
    };
}
