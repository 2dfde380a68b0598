/*
 * A form element carrying a title and a placeholder theme name, both read from JSON by Gson and
 * parcelled after the FormElement data in the same order they are read back. TitleOnlyField reuses
 * this parcel layout unchanged.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.filter.FormElement;

public class TitleField extends FormElement {
    @SerializedName("title")
    private String title;

    /**
     * The theme has a setter but no getter here, so within this class it only travels through Gson
     * and the Parcel.
     */
    @SerializedName("placeholderTheme")
    private String placeholderTheme;

    public TitleField() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaceholderTheme(String placeholderTheme) {
        this.placeholderTheme = placeholderTheme;
    }

    /**
     * Returning 0 declares that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.placeholderTheme);
    }

    protected TitleField(Parcel in) {
        super(in);
        this.title = in.readString();
        this.placeholderTheme = in.readString();
    }

    /**
     * Subclasses declare their own CREATOR so that unparcelling builds the subclass rather than a
     * plain TitleField.
     */
    public static final Parcelable.Creator<TitleField> CREATOR = new Parcelable.Creator<TitleField>() {
        @Override
        public TitleField createFromParcel(Parcel source) {
            return new TitleField(source);
        }

        @Override
        public TitleField[] newArray(int size) {
            return new TitleField[size];
        }
    };
}
