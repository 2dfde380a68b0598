/*
 * Extends the Parcelable form value with the parts of a phone number (country code, area code,
 * number), a primary flag and a contact string. Gson fills these from matching JSON keys, or they
 * are rebuilt from a Parcel.
 */
package com.welvenor.android.adio.forms;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class PhoneNumber extends FormElement {

    @SerializedName("countryCode") private String countryCode;
    @SerializedName("areaCode") private String areaCode;
    @SerializedName("number") private String number;
    @SerializedName("primary") private boolean primary;
    @SerializedName("contact") private String contact;

    public PhoneNumber() {
        super();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    /**
     * contact has a setter but no getter here, yet it is still written to and read from the
     * Parcel.
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Declared in this class so that Parcel readers looking up CREATOR on PhoneNumber build a
     * PhoneNumber through the constructor below, not a plain FormElement.
     */
    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {

        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then countryCode, areaCode, number, primary as 1 or 0, and
        // contact. The Parcel constructor calls super(in) first and then reads in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.countryCode);
        dest.writeString(this.areaCode);
        dest.writeString(this.number);
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
        dest.writeString(this.contact);
    }

    protected PhoneNumber(Parcel in) {
        super(in);
        this.countryCode = in.readString();
        this.areaCode = in.readString();
        this.number = in.readString();
        this.primary = in.readByte() != 0;
        this.contact = in.readString();
    }

}
