/*
 * Form element model for an agreement checkbox, read from JSON and passed between components as a
 * Parcelable. After the FormElement part, writeToParcel appends the label and then the link URL,
 * and the Parcel constructor reads them back in that order.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

/**
 * Agreement checkbox. The label holds one [text](url) link, whose target is linkUrl.
 */
public class LegalAgreementCheckboxData extends FormElement {
    @SerializedName("label")
    private String label;

    /**
     * The JSON key termsUrl differs from the field name. Gson maps it by the annotation, so
     * renaming the field keeps parsing intact, while changing the key stops this value from being
     * read.
     */
    @SerializedName("termsUrl")
    private String linkUrl;

    public LegalAgreementCheckboxData() {

    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public static final Creator<LegalAgreementCheckboxData> CREATOR = new Creator<LegalAgreementCheckboxData>() {
        @Override
        public LegalAgreementCheckboxData createFromParcel(Parcel source) {
            return new LegalAgreementCheckboxData(source);
        }

        @Override
        public LegalAgreementCheckboxData[] newArray(int size) {
            return new LegalAgreementCheckboxData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.label);
        dest.writeString(this.linkUrl);
    }

    protected LegalAgreementCheckboxData(Parcel in) {
        super(in);
        this.label = in.readString();
        this.linkUrl = in.readString();
    }
}
