/*
 * Subclass that adds no fields of its own. It is created empty through the public constructor, or
 * from a parcel through CREATOR, which calls the protected Parcel constructor and so hands the
 * whole read to TitleField.
 */
package com.welvenor.android.adio.forms.field;

import android.os.Parcel;

/**
 * Ground plan gallery; uses the TitleField parcel layout unchanged, and its own CREATOR makes it
 * come back as this type.
 */
public class GalleryFormElementModel extends TitleField {

    public GalleryFormElementModel() {

    }

    protected GalleryFormElementModel(Parcel in) {
        super(in);
    }

    /**
     * A field added to this class would need an overriding writeToParcel that writes it after the
     * TitleField data, plus a matching read after super(in).
     */
    public static final Creator<GalleryFormElementModel> CREATOR = new Creator<GalleryFormElementModel>() {
        @Override
        public GalleryFormElementModel createFromParcel(Parcel source) {
            return new GalleryFormElementModel(source);
        }

        @Override
        public GalleryFormElementModel[] newArray(int size) {
            return new GalleryFormElementModel[size];
        }
    };
}
