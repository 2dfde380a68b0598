package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member of a conversation as the conversation page lists it.
 */
public class Participant {

  @SerializedName("username")
  private String username;

  @SerializedName("phone")
  private String phone;

  @SerializedName("profileUrl")
  private String profileUrl;

  public String getUsername() {
    return username;
  }

  public String getPhone() {
    return phone;
  }

  public String getProfileUrl() {
    return profileUrl;
  }
}
