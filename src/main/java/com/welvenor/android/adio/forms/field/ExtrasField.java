/*
 * Extends a select element with a placeholder, an extras count and an extras label, all read from
 * JSON by Gson. The Parcel constructor reads these three values after super(in), in exactly the
 * order writeToParcel appends them after the SelectElement data.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;

public class ExtrasField extends SelectElement {
    @SerializedName("placeholder")
    private String placeholder;

    /**
     * As a primitive int, the count stays 0 when the JSON has no "extrasCount" key, rather than
     * being null.
     */
    @SerializedName("extrasCount")
    private int extrasCount;

    @SerializedName("extrasLabel")
    private String extrasLabel;

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getExtrasCount() {
        return extrasCount;
    }

    public String getExtrasLabel() {
        return extrasLabel;
    }

    public ExtrasField() {
    }

    public static final Creator<ExtrasField> CREATOR = new Creator<ExtrasField>() {
        @Override
        public ExtrasField createFromParcel(Parcel source) {
            return new ExtrasField(source);
        }

        @Override
        public ExtrasField[] newArray(int size) {
            return new ExtrasField[size];
        }
    };

    protected ExtrasField(Parcel in) {
        super(in);
        this.placeholder = in.readString();
        // This must be readInt to match the writeInt in writeToParcel, or every later read shifts
        // to the wrong bytes.
        this.extrasCount = in.readInt();
        this.extrasLabel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.placeholder);
        dest.writeInt(this.extrasCount);
        dest.writeString(this.extrasLabel);
    }
}
