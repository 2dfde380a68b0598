/*
 * A package-private validation rule that accepts a Number, or a numeric String, whose float value
 * lies between min and max. isValid and getErrorMessage parse the value the same way, and
 * getErrorMessage then names the bound that was crossed or falls back to invalidMessage. Values of
 * any other type, null included, pass with a debug log.
 */
package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Range constraint that works with Integer and Float values.
 */
class RangeConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<RangeConstraint> CREATOR = new Creator<RangeConstraint>() {
        @Override
        public RangeConstraint createFromParcel(Parcel in) {
            return new RangeConstraint(in);
        }

        @Override
        public RangeConstraint[] newArray(int size) {
            return new RangeConstraint[size];
        }
    };
    /**
     * The class declares no constructor, so Gson leaves an int missing from the JSON at 0, and
     * there is no open upper bound as in LengthConstraint. For example, {"min": 1} alone gives max
     * 0 and rejects every number.
     */
    @SerializedName("min")
    private int min;

    @SerializedName("max")
    private int max;

    @SerializedName("invalidMessage")
    private String invalidMessage;

    @SerializedName("maxMessage")
    private String maxMessage;

    @SerializedName("minMessage")
    private String minMessage;

    @Override
    public boolean isValid(Object value) {
        boolean isValid = true;
        if ((value instanceof Number) || value instanceof String) {
            float number = 0;
            if (value instanceof String) {
                // A non-numeric or empty string is reported as invalid.
                try {
                    // Float.parseFloat ignores surrounding whitespace and accepts forms such as
                    // 1e1. It also parses NaN, and since every comparison with NaN is false, NaN
                    // fails the range check below.
                    number = Float.parseFloat((String) value);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            if (value instanceof Number) {
                number = ((Number) value).floatValue();
            }
            // Both bounds are inclusive. With min 1 and max 10, 1 and 10 pass, while 0.5 fails.
            isValid = number >= this.min && number <= this.max;
        } else {
            timber.log.Timber.d("OptionRange constraint cannot be applied to a non Number value: %s", value);
        }

        return isValid;
    }

    @Override
    public String getErrorMessage(Object value) {
        // invalidMessage is returned for an unparseable string, for NaN, for an in-range value and
        // for a value of another type. Only crossing a bound replaces it.
        String errorMessage = invalidMessage;
        if ((value instanceof Number) || value instanceof String) {
            float number = 0;
            if (value instanceof String) {
                try {
                    number = Float.parseFloat((String) value);
                } catch (NumberFormatException e) {
                    return errorMessage;
                }
            }
            if (value instanceof Number) {
                number = ((Number) value).floatValue();
            }

            // The crossed limit fills the placeholder: 12 against max 10 gives "10".
            if (number < this.min) {
                errorMessage = formatMessage(minMessage, String.valueOf(this.min));
                return errorMessage;
            }
            if (number > this.max) {
                errorMessage = formatMessage(maxMessage, String.valueOf(this.max));
            }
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same order, with maxMessage before
        // minMessage.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.invalidMessage);
        dest.writeString(this.maxMessage);
        dest.writeString(this.minMessage);
    }

    protected RangeConstraint(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.invalidMessage = in.readString();
        this.maxMessage = in.readString();
        this.minMessage = in.readString();
    }
}
