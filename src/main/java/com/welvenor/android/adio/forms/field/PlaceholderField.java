/*
 * A text element that adds a placeholder string from the JSON "placeholder" key. writeToParcel
 * appends it after the TextElement data, and the Parcel constructor reads it last, once super(in)
 * has consumed the superclass part.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.fields.TextElement;

public class PlaceholderField extends TextElement {
    @SerializedName("placeholder")
    private String placeholder;

    public PlaceholderField() {

    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public static final Creator<PlaceholderField> CREATOR = new Creator<PlaceholderField>() {
        @Override
        public PlaceholderField createFromParcel(Parcel source) {
            return new PlaceholderField(source);
        }

        @Override
        public PlaceholderField[] newArray(int size) {
            return new PlaceholderField[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The placeholder is written last so that it lines up with the read after super(in) in the
        // Parcel constructor.
        dest.writeString(this.placeholder);
    }

    protected PlaceholderField(Parcel in) {
        super(in);
        this.placeholder = in.readString();
    }
}
