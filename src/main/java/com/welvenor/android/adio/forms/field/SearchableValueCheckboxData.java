/*
 * Subclass of TextElement whose parcel layout is entirely TextElement's, because the Parcel
 * constructor only calls super(in) and writeToParcel is not overridden. Since CREATOR builds this
 * class, instanceof checks on an unparcelled object still see SearchableValueCheckboxData rather
 * than plain TextElement.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

import com.welvenor.android.adio.forms.filter.fields.TextElement;

/**
 * Checkbox whose value can be searched for; it adds no fields to TextElement. Its own CREATOR makes
 * it come back as this type.
 */
public class SearchableValueCheckboxData extends TextElement {

    public SearchableValueCheckboxData() {

    }

    protected SearchableValueCheckboxData(Parcel in) {
        super(in);
    }

    public static final Creator<SearchableValueCheckboxData> CREATOR = new Creator<SearchableValueCheckboxData>() {
        @Override
        public SearchableValueCheckboxData createFromParcel(Parcel source) {
            return new SearchableValueCheckboxData(source);
        }

        @Override
        public SearchableValueCheckboxData[] newArray(int size) {
            return new SearchableValueCheckboxData[size];
        }
    };
}
