/*
 * Form element model filled from JSON through the SerializedName keys and editable through plain
 * setters, then passed between Android components as a Parcelable. Its six strings travel after
 * the FormElement part, in declaration order on both the write and the read side. CREATOR is the
 * entry point for unparcelling and routes to the Parcel constructor, so the result is this class.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

/**
 * Membership card entry: the agreement text (title), a description, the card number label and
 * placeholder, and the placeholders of the name inputs.
 */
public class HKSMembershipData extends FormElement {
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("labelMembership")
    private String labelMembership;

    @SerializedName("placeholderMembership")
    private String placeholderMembership;

    @SerializedName("placeholderName")
    private String placeholderName;

    @SerializedName("placeholderSurname")
    private String placeholderSurname;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public HKSMembershipData() {

    }

    public String getTitle() {
        return title;
    }

    /**
     * The setters change the instance in place; a new value travels in a parcel only if it is set
     * before writeToParcel is called.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabelMembership() {
        return labelMembership;
    }

    public void setLabelMembership(String labelMembership) {
        this.labelMembership = labelMembership;
    }

    public String getPlaceholderMembership() {
        return placeholderMembership;
    }

    public void setPlaceholderMembership(String placeholderMembership) {
        this.placeholderMembership = placeholderMembership;
    }

    public String getPlaceholderName() {
        return placeholderName;
    }

    public void setPlaceholderName(String placeholderName) {
        this.placeholderName = placeholderName;
    }

    public String getPlaceholderSurname() {
        return placeholderSurname;
    }

    public void setPlaceholderSurname(String placeholderSurname) {
        this.placeholderSurname = placeholderSurname;
    }

    /**
     * Android looks up this static CREATOR by name when reading the parcel; newArray only sizes an
     * array and fills no elements.
     */
    public static final Creator<HKSMembershipData> CREATOR = new Creator<HKSMembershipData>() {
        @Override
        public HKSMembershipData createFromParcel(Parcel source) {
            return new HKSMembershipData(source);
        }

        @Override
        public HKSMembershipData[] newArray(int size) {
            return new HKSMembershipData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString here must match one readString at the same position in the Parcel
        // constructor, so a new field has to be appended to both.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.labelMembership);
        dest.writeString(this.placeholderMembership);
        dest.writeString(this.placeholderName);
        dest.writeString(this.placeholderSurname);
    }

    protected HKSMembershipData(Parcel in) {
        // Reads FormElement's part first to match writeToParcel; a string written as null is read
        // back as null.
        super(in);
        this.title = in.readString();
        this.description = in.readString();
        this.labelMembership = in.readString();
        this.placeholderMembership = in.readString();
        this.placeholderName = in.readString();
        this.placeholderSurname = in.readString();
    }
}
