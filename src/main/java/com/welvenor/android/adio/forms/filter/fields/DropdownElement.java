/*
 * Models a dropdown filter field with a label, placeholder, hint, callback, a list of choices and
 * the formatted values of the current filter. Gson fills each field from the key in its
 * SerializedName annotation. For parcelling, the element writes its fields after the base
 * constraints and the protected constructor reads them back in the same order.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.field.FormParcels;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class DropdownElement extends com.welvenor.android.adio.forms.filter.FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("hint")
    private String hint;
    @SerializedName("callback")
    private String callback;
    /**
     * These choices use the FormElement from the forms package, not the filter base class, which
     * is why the superclass name is written out in full.
     */
    @SerializedName("choices")
    private List<JsonResource<FormElement>> choices;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public DropdownElement() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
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
        return formattedFilterValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: constraints, label, placeholder,
        // hint, callback, choices, then the list. Swapping two writes would load one field's text
        // into another.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.placeholder);
        dest.writeString(this.hint);
        dest.writeString(this.callback);
        // Choices are delegated to FormParcels, and readForms in the constructor must read them
        // back at this same position.
        FormParcels.writeForms(choices, dest);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected DropdownElement(Parcel in) {
        super(in);
        this.label = in.readString();
        this.placeholder = in.readString();
        this.hint = in.readString();
        this.callback = in.readString();
        this.choices = FormParcels.readForms(in);
        // If a null list was written, it comes back as null rather than as an empty list.
        this.formattedFilterValues = in.createStringArrayList();
    }

    public static final Parcelable.Creator<DropdownElement> CREATOR = new Parcelable.Creator<DropdownElement>() {
        @Override
        public DropdownElement createFromParcel(Parcel source) {
            return new DropdownElement(source);
        }

        @Override
        public DropdownElement[] newArray(int size) {
            return new DropdownElement[size];
        }
    };
}
