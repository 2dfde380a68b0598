package com.welvenor.android.adio.forms.validation;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;

/**
 * Validates the number of elements in a collection.
 */
public class CountConstraint implements Constraint {
    @SuppressWarnings("unused") public static final Creator<CountConstraint> CREATOR = new Creator<CountConstraint>() {
        @Override
        public CountConstraint createFromParcel(Parcel in) {
            return new CountConstraint(in);
        }

        @Override
        public CountConstraint[] newArray(int size) {
            return new CountConstraint[size];
        }
    };
    /**
     * Gson uses the no-arg constructor, so bounds missing from the JSON keep the defaults of 0 and
     * Integer.MAX_VALUE.
     */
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
     * Initializes CountConstraint class with default values.
     */
    public CountConstraint() {
        // With these defaults any size passes, since a size is never negative and never above
        // Integer.MAX_VALUE.
        min = 0;
        max = Integer.MAX_VALUE;
        minMessage = null;
        maxMessage = null;
        exactMessage = null;
    }

    private boolean hasValidSize(Collection collection) {
        boolean isValid = true;
        // Equal bounds require that exact size. Otherwise both bounds are inclusive: min 2 and max
        // 5 accept sizes 2 through 5.
        if (min == max) {
            if (collection.size() != min) {
                isValid = false;
            }
        } else if (collection.size() < min || collection.size() > max) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Calculates the error message based on minimum and maximum.
     * minMessage, maxMessage, exactMessage are used as a string format message, where
     * {{ limit }} values are replaced with corresponding limits depending on the use case.
     *
     * minMessage is used if provided size is lower than minimum.
     * maxMessage is used if provided size is higher than maximum.
     * exactMessage is used if minimum and maximum are equal and provided size differs from them.
     */
    public String describeError(Collection collection) {
        String errorMessage;
        int size = collection.size();
        // The checks run in this order: exact, then over max, then under min. With min 3 and max
        // 3, a size of 5 uses exactMessage filled with "3".
        if (min == max && size != min) {
            errorMessage = formatMessage(exactMessage, String.valueOf(min));
        } else if (size > max) {
            errorMessage = formatMessage(maxMessage, String.valueOf(max));
        } else if (size < min) {
            errorMessage = formatMessage(minMessage, String.valueOf(min));
        } else {
            // Reached only for a size that passes, so call this only after isValid has returned
            // false.
            throw new IllegalArgumentException("getErrorMessage called for a valid value: " + size);
        }

        return errorMessage;
    }

    /**
     * Replaces {{ limit }} occurrence with valid values or returns the original message.
     */
    private String formatMessage(String message, String limit) {
        return MessageFormatter.formatLimit(message, limit);
    }

    /**
     * Gets the maximum value of the constraint or {@link Integer#MAX_VALUE} if it is not being
     * evaluated.
     */
    public int getMax() {
        return max;
    }

    @Override
    public boolean isValid(Object value) {
        boolean isValid = true;
        // A value that is not a collection, null included, always passes.
        if (value instanceof Collection) {
            isValid = hasValidSize((Collection) value);
        } else {
            timber.log.Timber.d("Length constraint cannot be applied to a non Collection value: %s", value);
        }

        return isValid;
    }

    @Override
    public String getErrorMessage(Object value) {
        String errorMessage;
        if (value instanceof Collection) {
            errorMessage = describeError((Collection) value);
        } else {
            // Non-collections never fail isValid, so Validator does not reach this branch.
            throw new IllegalArgumentException("Length constraint cannot be applied to a non Collection value: " + value);
        }

        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The two ints, then the three messages. The Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.min);
        dest.writeInt(this.max);
        dest.writeString(this.minMessage);
        dest.writeString(this.maxMessage);
        dest.writeString(this.exactMessage);
    }

    protected CountConstraint(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
        this.minMessage = in.readString();
        this.maxMessage = in.readString();
        this.exactMessage = in.readString();
    }
}
