/*
 * Holds the variation link strings for an image, mapped from JSON by Gson and made Parcelable.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageVariations implements Parcelable {

    @SerializedName("imageVariationLinks")
    private List<String> imageVariationLinks;

    public ImageVariations(List<String> imageVariationLinks) {
        this.imageVariationLinks = imageVariationLinks;
    }

    /**
     * createStringArrayList pairs with writeStringList in writeToParcel; a null list is written as
     * null and read back as null.
     */
    protected ImageVariations(Parcel in) {
        this.imageVariationLinks = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(imageVariationLinks);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageVariations> CREATOR = new Creator<ImageVariations>() {
        @Override
        public ImageVariations createFromParcel(Parcel in) {
            return new ImageVariations(in);
        }

        @Override
        public ImageVariations[] newArray(int size) {
            return new ImageVariations[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public List<String> getImageVariationLinks() {
        return imageVariationLinks;
    }
}
