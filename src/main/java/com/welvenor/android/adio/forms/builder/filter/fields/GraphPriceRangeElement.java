/*
 * Form element model for a price range filter. Gson fills it through the SerializedName fields and
 * the no-arg constructor, and Android components pass it along as a Parcelable. writeToParcel lets
 * FormElement write its part first and then appends the three labels and the value list. The
 * Parcel constructor reads them back in that same order, and CREATOR calls it so an unparcelled
 * element is rebuilt as this type. There are no setters, so values come only from JSON or a
 * parcel.
 */
package com.welvenor.android.adio.forms.builder.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

/**
 * Price range filter drawn over the price histogram: the labels of both bounds, the unit and the
 * formatted values of the current filter.
 */
public class GraphPriceRangeElement extends FormElement {

    @SerializedName("minLabel")
    private String minLabel;
    @SerializedName("maxLabel")
    private String maxLabel;
    @SerializedName("unit")
    private String unit;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public GraphPriceRangeElement() {
    }

    public String getMinLabel() {
        return minLabel;
    }

    public String getMaxLabel() {
        return maxLabel;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getFormattedFilterValues() {
        return formattedFilterValues;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must come first in both directions, since the Parcel constructor
        // also starts with super(in); reordering either side shifts every later field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.minLabel);
        dest.writeString(this.maxLabel);
        dest.writeString(this.unit);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected GraphPriceRangeElement(Parcel in) {
        super(in);
        this.minLabel = in.readString();
        this.maxLabel = in.readString();
        this.unit = in.readString();
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null, not as an empty list.
        this.formattedFilterValues = in.createStringArrayList();
    }

    public static final Parcelable.Creator<GraphPriceRangeElement> CREATOR = new Parcelable.Creator<GraphPriceRangeElement>() {
        @Override
        public GraphPriceRangeElement createFromParcel(Parcel source) {
            return new GraphPriceRangeElement(source);
        }

        @Override
        public GraphPriceRangeElement[] newArray(int size) {
            return new GraphPriceRangeElement[size];
        }
    };
}
