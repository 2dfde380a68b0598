/*
 * A validation rule that fails on null and on any String that StringUtils.isBlank accepts. It
 * passes every other value, whatever its type. getErrorMessage returns the Gson-supplied message
 * unchanged.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Validates that the value is not null and not a blank string.
 */
public class NotBlankConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<NotBlankConstraint> CREATOR = new Creator<NotBlankConstraint>() {
        @Override
        public NotBlankConstraint createFromParcel(Parcel in) {
            return new NotBlankConstraint(in);
        }

        @Override
        public NotBlankConstraint[] newArray(int size) {
            return new NotBlankConstraint[size];
        }
    };
    @SerializedName("message")
    private String message;

    @Override
    public boolean isValid(Object value) {
        // Because the result starts as true, a non-null value of another type, such as an Integer
        // or a List, passes without any check.
        boolean isValid = true;
        if (value instanceof String) {
            isValid = !StringUtils.isBlank((String) value);
        } else if (value == null) {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public String getErrorMessage(Object value) {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The message is the whole state, so it is all the parcel carries.
        dest.writeString(this.message);
    }

    protected NotBlankConstraint(Parcel in) {
        this.message = in.readString();
    }
}
