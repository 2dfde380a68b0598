package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.utils.TaskState;

public class LocalImage extends Image implements Parcelable {

    private String path;
    /**
     * Null until setState is called.
     */
    private TaskState state;

    public LocalImage(int localId, String localPath) {
        super(localId);
        this.path = localPath;
    }

    @Override
    public TaskState getState() {
        return state;
    }

    @Override
    public void setState(TaskState state) {
        this.state = state;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getUrl(int width, int height) {
        return path;
    }

    /**
     * Reads the local id through Image, then path and state, the order writeToParcel writes them;
     * state travels as a Serializable.
     */
    protected LocalImage(Parcel in) {
        super(in);
        this.path = in.readString();
        this.state = (TaskState) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.path);
        dest.writeSerializable(this.state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel in) {
            return new LocalImage(in);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };
}
