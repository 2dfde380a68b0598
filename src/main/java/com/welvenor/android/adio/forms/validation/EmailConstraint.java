/*
 * A validation rule that accepts a String only when it is non-blank and wholly matches Android's
 * Patterns.EMAIL_ADDRESS. It returns one fixed message for every failure. Values of any other type
 * pass with a debug log.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.utils.StringUtils;

/**
 * Validates that the provided value is a valid email.
 */
public class EmailConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<EmailConstraint> CREATOR = new Creator<EmailConstraint>() {
        @Override
        public EmailConstraint createFromParcel(Parcel in) {
            return new EmailConstraint(in);
        }

        @Override
        public EmailConstraint[] newArray(int size) {
            return new EmailConstraint[size];
        }
    };
    @SerializedName("message")
    private String message;

    public EmailConstraint(String message) {
        this.message = message;
    }

    @Override
    public boolean isValid(Object value) {
        boolean isValid = true;
        // A null value is not a String, so it passes here. A field that must be filled also needs
        // NotBlankConstraint, which fails on null.
        if (value instanceof String) {
            isValid = isValidEmail((String) value);
        } else {
            timber.log.Timber.d("Email constraint cannot be applied to a non String value: %s", value);
        }

        return isValid;
    }

    /**
     * Returns an error message
     */
    @Override
    public String getErrorMessage(Object value) {
        return message;
    }

    /**
     * Validates the email address if it is a valid email.
     */
    private boolean isValidEmail(String email) {
        // The blank check short-circuits, so an empty or blank string fails without reaching the
        // pattern. matches() requires the entire string, not just a part of it, to fit the address
        // pattern.
        return !StringUtils.isBlank(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    protected EmailConstraint(Parcel in) {
        this.message = in.readString();
    }
}
