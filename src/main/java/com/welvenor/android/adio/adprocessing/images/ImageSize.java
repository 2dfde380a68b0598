/*
 * Width and height of an image, mapped from JSON by Gson and made Parcelable so it can travel
 * inside an ImageLink.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageSize implements Parcelable {

    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width before height, the order writeToParcel writes them; swapping the order on one
     * side only swaps the dimensions.
     */
    protected ImageSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator that Android uses to rebuild an ImageSize from a Parcel.
     */
    public static final Creator<ImageSize> CREATOR = new Creator<ImageSize>() {
        @Override
        public ImageSize createFromParcel(Parcel in) {
            return new ImageSize(in);
        }

        @Override
        public ImageSize[] newArray(int size) {
            return new ImageSize[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
