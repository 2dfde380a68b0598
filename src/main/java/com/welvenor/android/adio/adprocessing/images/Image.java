/*
 * Base for local and uploaded images. Identity is the local id, and subclasses supply the path,
 * URL and state.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.utils.TaskState;

public abstract class Image implements Parcelable {

    /**
     * -1 means unset. transient keeps the field out of Gson mapping and Java serialization, though
     * writeToParcel still writes it.
     */
    private transient int localId = -1;

    public Image(final int localId) {
        this.localId = localId;
    }

    public Image(Parcel in) {
        this.localId = in.readInt();
    }

    public int getLocalId() {
        // Logs an error but still returns -1 when the id is unset.
        if (this.localId == -1) {
            timber.log.Timber.e("getLocalId called before it was set.");
        }
        return localId;
    }

    public void setLocalId(final int localId) {
        this.localId = localId;
    }

    public abstract String getUrl(int width, int height);

    public abstract void setState(TaskState state);

    public abstract String getPath();

    public abstract TaskState getState();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(localId);
    }

    /**
     * Any two Images with the same local id are equal, whatever their subclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Image)) {
            return false;
        }
        Image otherImage = (Image) obj;
        return this.localId == otherImage.getLocalId();
    }

    @Override
    public int hashCode() {
        return this.localId;
    }
}
