/*
 * A parcelable filter form element for a year range. It holds optional minimum and maximum years,
 * the display texts of the two range inputs and the server's formatted filter values. Gson fills
 * it from JSON by the serialized names. writeToParcel and the Parcel constructor copy the same
 * state through an Android Parcel after the parent FormElement's state. Unlike the choice filter,
 * it has no nested elements and no callback.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.List;

public class YearRangeFilter extends FormElement {
    @SuppressWarnings("unused") public static final Creator<YearRangeFilter> CREATOR = new Creator<YearRangeFilter>() {
        @Override
        public YearRangeFilter createFromParcel(Parcel in) {
            return new YearRangeFilter(in);
        }

        @Override
        public YearRangeFilter[] newArray(int size) {
            return new YearRangeFilter[size];
        }
    };
    /**
     * The years are boxed so that a year missing from the JSON stays null rather than becoming 0,
     * and the parcel code below keeps that null.
     */
    @SerializedName("minYear")
    private Integer minYear;

    @SerializedName("maxYear")
    private Integer maxYear;

    /**
     * Bound to the JSON key formattedFilterValues. It has no setter, so only Gson or the Parcel
     * constructor fills it.
     */
    @SerializedName("formattedFilterValues")
    private List<String> formattedValues;
    @SerializedName("hint")
    private String hint;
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

    public YearRangeFilter() {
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

    public String getPlaceholderMin() {
        return placeholderMin;
    }

    public void setPlaceholderMin(String placeholderMin) {
        this.placeholderMin = placeholderMin;
    }

    public String getPlaceholderMax() {
        return placeholderMax;
    }

    public void setPlaceholderMax(String placeholderMax) {
        this.placeholderMax = placeholderMax;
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

    public Integer getMinYear() {
        return minYear;
    }

    public void setMinYear(Integer minYear) {
        this.minYear = minYear;
    }

    public Integer getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(Integer maxYear) {
        this.maxYear = maxYear;
    }

    public List<String> getFormattedFilterValues() {
        return formattedValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent state goes first, then the fields in a fixed order. The Parcel constructor reads
     * them in the same order, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.connectLabel);
        dest.writeString(this.placeholderMin);
        dest.writeString(this.placeholderMax);
        dest.writeString(this.inputSuffix);
        dest.writeString(this.inputPrefix);
        dest.writeString(this.hint);
        // writeValue tags each Integer with its type and can write null. writeInt would throw on
        // unboxing a null year.
        dest.writeValue(this.minYear);
        dest.writeValue(this.maxYear);
        dest.writeStringList(this.formattedValues);
    }

    protected YearRangeFilter(Parcel in) {
        super(in);
        this.label = in.readString();
        this.connectLabel = in.readString();
        this.placeholderMin = in.readString();
        this.placeholderMax = in.readString();
        this.inputSuffix = in.readString();
        this.inputPrefix = in.readString();
        this.hint = in.readString();
        // readValue returns an Object that is cast back to Integer. A year written as null comes
        // back as null, and casting null succeeds.
        this.minYear = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxYear = (Integer) in.readValue(Integer.class.getClassLoader());
        // A list written as null by writeStringList comes back null here, not as an empty list.
        this.formattedValues = in.createStringArrayList();
    }
}
