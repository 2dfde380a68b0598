/*
 * A validation rule that passes a String only when StringUtils.isBlank accepts it. Every other
 * value, null included, passes with a debug log. getErrorMessage returns the Gson-supplied message
 * unchanged, whatever the value.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Validates that the value is either null or not set.
 */
public class BlankConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<BlankConstraint> CREATOR = new Creator<BlankConstraint>() {
        @Override
        public BlankConstraint createFromParcel(Parcel in) {
            return new BlankConstraint(in);
        }

        @Override
        public BlankConstraint[] newArray(int size) {
            return new BlankConstraint[size];
        }
    };
    @SerializedName("message")
    private String message;

    @Override
    public boolean isValid(Object value) {
        // null is not an instance of String, so a null value skips this branch and counts as
        // valid.
        if (value instanceof String) {
            return StringUtils.isBlank((String) value);
        }
        timber.log.Timber.d("Blank constraint cannot be applied to a non String value: %s", value);
        return true;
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
        // The message is the only state, so the parcel holds just this one string.
        dest.writeString(this.message);
    }

    protected BlankConstraint(Parcel in) {
        this.message = in.readString();
    }
}
