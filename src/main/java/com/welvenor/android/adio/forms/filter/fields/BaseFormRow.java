/*
 * Form element model for a single input row, filled from JSON by Gson and passed between
 * components as a Parcelable. The three has* checks let a view decide whether to show the
 * placeholder, hint or suffix at all; each one negates StringUtils.isBlank on its field at call
 * time. Only label, placeholder, hint and suffix have setters, so value and the formatted values
 * come only from JSON or a parcel.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.List;

/**
 * One-line input row: a label, a placeholder, a hint, an input suffix, its current value and the
 * formatted values of the current filter. The has* checks count a blank text as absent.
 */
public class BaseFormRow extends FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("hint")
    private String hint;
    /**
     * The JSON key is inputSuffix while the field is suffix; parsing follows the annotation, not
     * the field name.
     */
    @SerializedName("inputSuffix")
    private String suffix;
    @SerializedName("value")
    private String value;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public BaseFormRow() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Reads the field on every call, so a later setPlaceholder changes the answer.
     */
    public boolean hasPlaceholder() {
        return !StringUtils.isBlank(placeholder);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean hasHint() {
        return !StringUtils.isBlank(hint);
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean hasSuffix() {
        return !StringUtils.isBlank(suffix);
    }

    public String getValue() {
        return value;
    }

    public List<String> getFormattedFilterValues() {
        return formattedFilterValues;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes super first, then the five strings in field order, then the list. A Parcel
        // carries no field names, so the constructor below must read in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.placeholder);
        dest.writeString(this.hint);
        dest.writeString(this.suffix);
        dest.writeString(this.value);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected BaseFormRow(Parcel in) {
        super(in);
        this.label = in.readString();
        this.placeholder = in.readString();
        this.hint = in.readString();
        this.suffix = in.readString();
        this.value = in.readString();
        // A null list written by writeStringList is read back as null, so callers of
        // getFormattedFilterValues must expect null as well as an empty list.
        this.formattedFilterValues = in.createStringArrayList();
    }

    /**
     * Rebuilds a BaseFormRow; a subclass needs its own CREATOR to come back as the subclass.
     */
    public static final Parcelable.Creator<BaseFormRow> CREATOR = new Parcelable.Creator<BaseFormRow>() {
        @Override
        public BaseFormRow createFromParcel(Parcel source) {
            return new BaseFormRow(source);
        }

        @Override
        public BaseFormRow[] newArray(int size) {
            return new BaseFormRow[size];
        }
    };
}
