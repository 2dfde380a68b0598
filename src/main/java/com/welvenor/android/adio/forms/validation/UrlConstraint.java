/*
 * A validation rule that accepts a String only when it is non-blank and wholly matches Android's
 * Patterns.WEB_URL. It returns one fixed message for every failure. Non-String values, null
 * included, pass with a debug log.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Validates that the provided value is a valid URL.
 */
public class UrlConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<UrlConstraint> CREATOR = new Creator<UrlConstraint>() {
        @Override
        public UrlConstraint createFromParcel(Parcel in) {
            return new UrlConstraint(in);
        }

        @Override
        public UrlConstraint[] newArray(int size) {
            return new UrlConstraint[size];
        }
    };
    @SerializedName("message")
    private String message;

    /**
     * Initializes UrlConstraint with the provided error message.
     */
    public UrlConstraint(String message) {
        this.message = message;
    }

    @Override
    public boolean isValid(Object value) {
        boolean isValid = true;
        // A null value skips this branch and passes, so a field that must be filled also needs
        // NotBlankConstraint.
        if (value instanceof String) {
            isValid = isValidUrl((String) value);
        } else {
            timber.log.Timber.d("URL constraint cannot be applied to a non String value: %s", value);
        }

        return isValid;
    }

    /**
     * Returns the error message.
     */
    @Override
    public String getErrorMessage(Object value) {
        return message;
    }

    /**
     * Validates provided uri string.
     */
    private boolean isValidUrl(String url) {
        // isBlank short-circuits the pattern for empty or blank input. matches() then requires the
        // whole string to fit WEB_URL, not just a part of it.
        return !StringUtils.isBlank(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the message is parcelled, and the constructor below reads back that one string.
        dest.writeString(this.message);
    }

    protected UrlConstraint(Parcel in) {
        this.message = in.readString();
    }
}
