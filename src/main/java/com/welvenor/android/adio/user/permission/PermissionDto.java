/*
 * Gson model of the permission attributes returned by the server; AdPermissionMapper reads it and
 * turns the raw code string into a ValidationCode. It has no setters, so values come only from the
 * constructor or from Gson.
 */
package com.welvenor.android.adio.user.permission;

import com.google.gson.annotations.SerializedName;

public class PermissionDto {

  @SerializedName("allowed")
  private boolean allowed;

  /**
   * Raw server code such as "validation.ad.notOwnedByUser"; a blank value means no validation
   * code.
   */
  @SerializedName("code")
  private String code;

  @SerializedName("title")
  private String title;

  @SerializedName("description")
  private String description;

  @SerializedName("url")
  private String url;

  public PermissionDto(boolean allowed,
      String code,
      String title,
      String description,
      String url) {

    this.allowed = allowed;
    this.code = code;
    this.title = title;
    this.description = description;
    this.url = url;
  }

  public boolean isAllowed() {
    return allowed;
  }

  public String getCode() {
    return code;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getUrl() {
    return url;
  }
}
