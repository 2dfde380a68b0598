/*
 * A parcelable filter form element for a choice filter. It holds the display texts, an optional
 * callback, the nested choice elements and the server's formatted filter values. Gson fills the
 * fields from JSON by their serialized names. writeToParcel and the Parcel constructor then carry
 * the same state through an Android Parcel, and CREATOR is how the framework rebuilds it. The
 * parent's state is always written and read first, so the subclass fields rely on super reading
 * back exactly what super wrote.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.field.FormParcels;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

/**
 * The parent is named in full because the simple name FormElement is already taken by the import
 * of com.welvenor.android.adio.forms.FormElement, which is the element type of the choices list.
 */
public class ChoiceFilter extends com.welvenor.android.adio.forms.filter.FormElement {
    @SuppressWarnings("unused") public static final Creator<ChoiceFilter> CREATOR = new Creator<ChoiceFilter>() {
        @Override
        public ChoiceFilter createFromParcel(Parcel in) {
            return new ChoiceFilter(in);
        }

        @Override
        public ChoiceFilter[] newArray(int size) {
            return new ChoiceFilter[size];
        }
    };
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
    @SerializedName("callback")
    private String callback;
    @SerializedName("choices")
    private List<JsonResource<FormElement>> choices;

    /**
     * Bound to the JSON key formattedFilterValues. There is no setter, so only Gson or the Parcel
     * constructor fills it.
     */
    @SerializedName("formattedFilterValues")
    private List<String> formattedValues;

    public ChoiceFilter() {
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

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public List<JsonResource<FormElement>> getChoices() {
        return choices;
    }

    public void setChoices(List<JsonResource<FormElement>> choices) {
        this.choices = choices;
    }

    public List<String> getFormattedFilterValues() {
        return formattedValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one. Note
        // that hint is written after inputPrefix, not where it is declared. A new field must be
        // added at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.connectLabel);
        dest.writeString(this.placeholderMin);
        dest.writeString(this.placeholderMax);
        dest.writeString(this.inputSuffix);
        dest.writeString(this.inputPrefix);
        dest.writeString(this.hint);
        dest.writeString(this.callback);
        // writeStringList writes a null list so that createStringArrayList returns null on the way
        // back, which keeps a null list distinct from an empty one.
        dest.writeStringList(this.formattedValues);
        // The nested choices go last, so FormParcels.readForms must likewise be the final read in
        // the constructor.
        FormParcels.writeForms(this.choices, dest);
    }

    protected ChoiceFilter(Parcel in) {
        super(in);
        this.label = in.readString();
        this.connectLabel = in.readString();
        this.placeholderMin = in.readString();
        this.placeholderMax = in.readString();
        this.inputSuffix = in.readString();
        this.inputPrefix = in.readString();
        this.hint = in.readString();
        this.callback = in.readString();
        this.formattedValues = in.createStringArrayList();
        this.choices = FormParcels.readForms(in);
    }
}
