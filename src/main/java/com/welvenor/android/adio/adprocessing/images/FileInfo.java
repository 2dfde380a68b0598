/*
 * Metadata for an uploaded file, mapped from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FileInfo implements Parcelable {

    @SerializedName("filename")
    private String filename;
    @SerializedName("size")
    private int size;
    @SerializedName("uploadTime")
    private String uploadTime;
    @SerializedName("mimeType")
    private String mimeType;

    public FileInfo(String filename, int size, String uploadTime, String mimeType) {
        this.filename = filename;
        this.size = size;
        this.uploadTime = uploadTime;
        this.mimeType = mimeType;
    }

    /**
     * Reads filename, size, uploadTime and mimeType in the order writeToParcel writes them;
     * changing only one of the two orders corrupts the fields.
     */
    public FileInfo(Parcel in) {
        this.filename = in.readString();
        this.size = in.readInt();
        this.uploadTime = in.readString();
        this.mimeType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeInt(size);
        dest.writeString(uploadTime);
        dest.writeString(mimeType);
    }

    /**
     * Creator that Android uses to rebuild a FileInfo from a Parcel and to allocate arrays of it.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
