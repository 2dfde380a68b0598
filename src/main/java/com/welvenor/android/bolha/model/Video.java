/*
 * Gson-mapped and Parcelable video reference. isEmbeddable is true only when type equals youtube
 * or vimeo, ignoring case; code is returned as stored.
 */
package com.welvenor.android.bolha.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {

  @SerializedName("type")
  private String type;

  @SerializedName("code")
  private String code;

  /**
   * Empty defaults keep the type checks from failing on a null type when keys are missing from the
   * JSON.
   */
  public Video() {
    type = "";
    code = "";
  }

  /**
   * Reads type then code, the same order that writeToParcel writes them.
   */
  public Video(Parcel in) {
    type = in.readString();
    code = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type);
    dest.writeString(code);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Video> CREATOR
      = new Parcelable.Creator<Video>() {
    public Video createFromParcel(Parcel in) {
      return new Video(in);
    }

    public Video[] newArray(int size) {
      return new Video[size];
    }
  };

  public boolean isYoutube() {
    // Case-insensitive, so "YouTube" also matches. type must not be null here, as a JSON null or a
    // null parcel string would make this call throw.
    return type.equalsIgnoreCase("youtube");
  }

  public boolean isVimeo() {
    return type.equalsIgnoreCase("vimeo");
  }

  public boolean isEmbeddable() {
    return isYoutube() || isVimeo();
  }

  public String getCode() {
    return code;
  }
}
