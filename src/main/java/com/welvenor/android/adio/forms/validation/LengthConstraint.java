/*
 * A validation rule on String length: an exact length when min equals max, otherwise an inclusive
 * range from min to max. isValid checks through hasValidLength. getErrorMessage picks and fills
 * one of three templates in describeError through MessageFormatter. Non-String values pass isValid
 * but make getErrorMessage throw, so getErrorMessage must only follow a failed isValid on the same
 * value.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class LengthConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<LengthConstraint> CREATOR = new Creator<LengthConstraint>() {
        @Override
        public LengthConstraint createFromParcel(Parcel in) {
            return new LengthConstraint(in);
        }

        @Override
        public LengthConstraint[] newArray(int size) {
            return new LengthConstraint[size];
        }
    };
    @SerializedName("min")
    private int min;
    @SerializedName("max")
    private int max;
    @SerializedName("minMessage")
    private String minMessage;
    @SerializedName("maxMessage")
    private String maxMessage;
    @SerializedName("exactMessage")
    private String exactMessage;

    /**
     * Initializes the LengthConstraint class with default values.
     */
    public LengthConstraint() {
        // Gson uses this no-argument constructor before it sets fields, so keys missing from the
        // JSON keep these values. For example, {"max": 5} gives the range 0 to 5, and no keys at
        // all leaves every length valid.
        this.min = 0;
        this.max = Integer.MAX_VALUE;
        this.minMessage = null;
        this.maxMessage = null;
        this.exactMessage = null;
    }

    /**
     * Initializes the LengthConstraint class with provided parameters.
     *
     * @param min          Minimal allowed length.
     * @param max          Maximal allowed length.
     * @param minMessage   Error message template for lengths lower than (min)
     * @param maxMessage   Error message template for lengths higher than (max)
     * @param exactMessage Error message template for lengths different from both.
     */
    public LengthConstraint(int min, int max, String minMessage, String maxMessage, String exactMessage) {
        this.min = min;
        this.max = max;
        this.minMessage = minMessage;
        this.maxMessage = maxMessage;
        this.exactMessage = exactMessage;
    }

    /**
     * Validates string's length based on minimal and maximal allowed lengths.
     */
    public boolean hasValidLength(final String value) {
        boolean isValid = true;
        // Equal bounds mean an exact length: with min and max both 3, "abcd" fails. Otherwise both
        // ends are inclusive: with 2 and 5, "ab" and "abcde" pass, while "a" and "abcdef" fail.
        if (this.min == this.max) {
            if (value.length() != this.min) {
                isValid = false;
            }
        } else if (value.length() < this.min || value.length() > this.max) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Calculates the error message based on calculated length.
     */
    public String describeError(final String value) {
        String errorMessage;
        int length = value.length();
        // The exact case is tested first, so equal bounds always use exactMessage, even for a
        // value that is too long. With min and max both 3, "abcd" yields exactMessage filled with
        // 3.
        if (this.min == this.max && length != this.min) {
            errorMessage = formatMessage(this.exactMessage, String.valueOf(this.min));
        } else if (length > this.max) {
            errorMessage = formatMessage(this.maxMessage, String.valueOf(this.max));
        } else if (length < this.min) {
            errorMessage = formatMessage(this.minMessage, String.valueOf(this.min));
        } else {
            // This is reached only for a length that hasValidLength accepts, so callers must
            // confirm the value is invalid before asking for a message.
            throw new IllegalArgumentException("getErrorMessage called for a valid value: " + value);
        }

        return errorMessage;
    }

    /**
     * Formats the message.
     */
    private String formatMessage(String message, String limit) {
        return MessageFormatter.formatLimit(message, limit);
    }

    @Override
    public boolean isValid(Object value) {
        boolean isValid = true;
        if (value instanceof String) {
            // null is not a String, so it falls to the else branch and counts as valid. As a
            // result, hasValidLength is never handed null from here.
            isValid = hasValidLength((String) value);
        } else {
            timber.log.Timber.d("Length constraint cannot be applied to a non String value: %s", value);
        }

        return isValid;
    }

    @Override
    public String getErrorMessage(Object value) {
        String errorMessage;
        if (value instanceof String) {
            errorMessage = describeError((String) value);
        } else {
            throw new IllegalArgumentException("Length constraint cannot be applied to a non String value: " + value);
        }

        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the two ints and three strings back in exactly this order.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.minMessage);
        dest.writeString(this.maxMessage);
        dest.writeString(this.exactMessage);
    }

    protected LengthConstraint(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.minMessage = in.readString();
        this.maxMessage = in.readString();
        this.exactMessage = in.readString();
    }
}
