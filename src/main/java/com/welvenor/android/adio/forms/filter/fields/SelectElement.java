/*
 * Models a selection filter field with a label, hint, callback, a list of choices and the
 * formatted values of the current filter, filled by Gson. It is laid out like DropdownElement but
 * has no placeholder, so the two parcel layouts differ by one string and cannot be read as each
 * other.
 */
package com.welvenor.android.adio.forms.filter.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.field.FormParcels;
import com.welvenor.android.adio.service.JsonResource;

import java.util.List;

public class SelectElement extends com.welvenor.android.adio.forms.filter.FormElement {

    @SerializedName("label")
    private String label;
    @SerializedName("hint")
    private String hint;
    @SerializedName("callback")
    private String callback;
    /**
     * These choices are JsonResource wrappers of the forms-package FormElement, which is why the
     * filter superclass has to be named with its full package.
     */
    @SerializedName("choices")
    private List<JsonResource<FormElement>> choices;
    @SerializedName("formattedFilterValues")
    private List<String> formattedFilterValues;

    public SelectElement() {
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
        // Write order: constraints, label, hint, callback, the choices through FormParcels, then
        // the string list. The constructor reads them in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.hint);
        dest.writeString(this.callback);
        FormParcels.writeForms(choices, dest);
        dest.writeStringList(this.formattedFilterValues);
    }

    protected SelectElement(Parcel in) {
        super(in);
        this.label = in.readString();
        this.hint = in.readString();
        this.callback = in.readString();
        // readForms must take exactly the bytes that writeForms wrote, or the string list read
        // next would be misread.
        this.choices = FormParcels.readForms(in);
        this.formattedFilterValues = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SelectElement> CREATOR = new Parcelable.Creator<SelectElement>() {
        @Override
        public SelectElement createFromParcel(Parcel source) {
            return new SelectElement(source);
        }

        @Override
        public SelectElement[] newArray(int size) {
            return new SelectElement[size];
        }
    };
}
