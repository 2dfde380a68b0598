/*
 * Link to an image: its href plus an ImageSize with width and height, filled from JSON by Gson and
 * carried as a Parcelable.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageLink implements Parcelable {

    @SerializedName("href")
    private String href;
    @SerializedName("meta")
    private ImageSize meta;

    public ImageLink(String href, ImageSize meta) {
        this.href = href;
        this.meta = meta;
    }

    /**
     * Reads href, then meta, matching writeToParcel. meta is read with ImageSize's class loader,
     * and a null meta written by writeParcelable reads back as null.
     */
    protected ImageLink(Parcel in) {
        href = in.readString();
        meta = in.readParcelable(ImageSize.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeParcelable(meta, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that Android uses to rebuild an ImageLink from a Parcel.
     */
    public static final Creator<ImageLink> CREATOR = new Creator<ImageLink>() {
        @Override
        public ImageLink createFromParcel(Parcel in) {
            return new ImageLink(in);
        }

        @Override
        public ImageLink[] newArray(int size) {
            return new ImageLink[size];
        }
    };

    public String getHref() {
        return href;
    }

    public ImageSize getMeta() {
        return meta;
    }
}
