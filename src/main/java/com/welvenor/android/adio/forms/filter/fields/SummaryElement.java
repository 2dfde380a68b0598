/*
 * Models a read-only summary element with a label and the formatted values of the current filter,
 * both bound by Gson. It offers getters only, so its values come from JSON or from a parcel. The
 * parcel holds the base constraints, then the label, then the list.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class SummaryElement extends FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public SummaryElement() {
    }

    public String getLabel() {
        return label;
    }

    public List<String> getFormattedFilterValues() {
        return formattedFilterValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes the constraints first, matching the super(in) call that begins the
        // Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected SummaryElement(Parcel in) {
        super(in);
        this.label = in.readString();
        // Yields null rather than an empty list when a null list was written.
        this.formattedFilterValues = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SummaryElement> CREATOR = new Parcelable.Creator<SummaryElement>() {
        @Override
        public SummaryElement createFromParcel(Parcel source) {
            return new SummaryElement(source);
        }

        @Override
        public SummaryElement[] newArray(int size) {
            return new SummaryElement[size];
        }
    };
}
