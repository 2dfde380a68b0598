/*
 * Gson model of an ad's seller: four strings filled from the JSON keys title, userName,
 * userProfile and displayPhone. No defaults are set, so any key absent from the JSON leaves its
 * getter returning null.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class AdSeller {

  @SerializedName("title")
  private String title;

  @SerializedName("userName")
  private String userName;

  @SerializedName("userProfile")
  private String userProfile;

  @SerializedName("displayPhone")
  private String displayPhone;

  public String getTitle() {
    return title;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserProfile() {
    return userProfile;
  }

  public String getDisplayPhone() {
    return displayPhone;
  }
}
