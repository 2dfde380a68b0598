/*
 * Category pairs an Integer id with a description. Gson fills the fields from the JSON keys "id"
 * and "description", and Parcelable lets a Category travel through a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order: id, then description.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("description")
    private String description;

    public Category(Integer id, String description) {
        this.id = id;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue is used for id so that a null Integer survives the round trip, which writeInt
     * could not carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(description);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * This reads id then description, mirroring writeToParcel. Changing the order on one side only
     * would mix up the fields.
     */
    protected Category(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
    }
}
