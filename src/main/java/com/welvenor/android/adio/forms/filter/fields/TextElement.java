/*
 * Models a plain text filter field with a label, a hint and the formatted values of the current
 * filter, bound by Gson. ElementFactory creates these with only a label set. The parcel holds the
 * base constraints, then the label, the hint and the list, in that order.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class TextElement extends FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("hint")
    private String hint;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public TextElement() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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
        // The constructor reads the label before the hint, so the order of these two writes must
        // not change.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.hint);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected TextElement(Parcel in) {
        super(in);
        this.label = in.readString();
        this.hint = in.readString();
        // Comes back null when the list was null at write time, as it is for elements built by
        // ElementFactory.
        this.formattedFilterValues = in.createStringArrayList();
    }

    public static final Parcelable.Creator<TextElement> CREATOR = new Parcelable.Creator<TextElement>() {
        @Override
        public TextElement createFromParcel(Parcel source) {
            return new TextElement(source);
        }

        @Override
        public TextElement[] newArray(int size) {
            return new TextElement[size];
        }
    };
}
