/*
 * Gson-mapped set of three image strings (image, icon, thumb) that can also be sent through an
 * Android Parcel.
 */
package com.welvenor.android.bolha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdImages implements Parcelable {

  @SerializedName("image")
  private String image;

  @SerializedName("icon")
  private String icon;

  @SerializedName("thumb")
  private String thumb;

  /**
   * Every field starts as an empty string, so keys missing from the JSON read as "" rather than
   * null when Gson uses this constructor.
   */
  public AdImages() {
    image = "";
    icon = "";
    thumb = "";
  }

  /**
   * Reads in the same order that writeToParcel writes (image, icon, thumb). Changing one order
   * without the other silently swaps fields.
   */
  public AdImages(Parcel in) {
    image = in.readString();
    icon = in.readString();
    thumb = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(image);
    dest.writeString(icon);
    dest.writeString(thumb);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AdImages> CREATOR
      = new Parcelable.Creator<AdImages>() {
    public AdImages createFromParcel(Parcel in) {
      return new AdImages(in);
    }

    public AdImages[] newArray(int size) {
      return new AdImages[size];
    }
  };

  public String getImage() {
    return image;
  }
}
