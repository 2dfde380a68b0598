/*
 * Holds a label, two callback strings (one named for year, one for brand) and a list of labels for
 * a form element, filled by Gson from the named JSON keys. writeToParcel appends label,
 * callbackYear, callbackBrand and labels after the FormElement data. The Parcel constructor reads
 * them back in that same order, so inserting or moving a field means editing both methods the same
 * way.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class YearBrandPicker extends FormElement {
    @SerializedName("label")
    private String label;

    @SerializedName("callbackYear")
    private String callbackYear;

    @SerializedName("callbackBrand")
    private String callbackBrand;

    /**
     * The list may be null when the JSON has no "labels" key; getLabels then returns null.
     */
    @SerializedName("labels")
    private List<String> labels;

    public YearBrandPicker() {
    }

    public String getLabel() {
        return label;
    }

    public String getCallbackYear() {
        return callbackYear;
    }

    public void setCallbackYear(String callbackYear) {
        this.callbackYear = callbackYear;
    }

    public String getCallbackBrand() {
        return callbackBrand;
    }

    public void setCallbackBrand(String callbackBrand) {
        this.callbackBrand = callbackBrand;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public static final Creator<YearBrandPicker> CREATOR = new Creator<YearBrandPicker>() {
        @Override
        public YearBrandPicker createFromParcel(Parcel source) {
            return new YearBrandPicker(source);
        }

        @Override
        public YearBrandPicker[] newArray(int size) {
            return new YearBrandPicker[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(label);
        dest.writeString(callbackYear);
        dest.writeString(callbackBrand);
        // Written as a string list, so a null list round-trips as null through
        // createStringArrayList rather than becoming empty.
        dest.writeStringList(labels);
    }

    protected YearBrandPicker(Parcel in) {
        super(in);
        label = in.readString();
        callbackYear = in.readString();
        callbackBrand = in.readString();
        labels = in.createStringArrayList();
    }
}
