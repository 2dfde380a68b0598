/*
 * Gson model of a category with its id, ad count, display text, URI, color and nested Icon. The
 * int fields read 0 when their keys are missing, while the String and Icon fields stay null.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class Category {

  @SerializedName("categoryId")
  private int categoryId;

  @SerializedName("numberOfAds")
  private int numberOfAds;

  @SerializedName("displayText")
  private String displayText;

  /**
   * The JSON key is spelled categoryURI, with URI in capitals.
   */
  @SerializedName("categoryURI")
  private String categoryUri;

  @SerializedName("icon")
  private Icon icon;

  @SerializedName("color")
  private String color;

  public int getCategoryId() {
    return categoryId;
  }

  public int getNumberOfAds() {
    return numberOfAds;
  }

  public String getDisplayText() {
    return displayText;
  }

  public String getCategoryUri() {
    return categoryUri;
  }

  public Icon getIcon() {
    return icon;
  }

  public String getColor() {
    return color;
  }
}
