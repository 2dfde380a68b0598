/*
 * Gson model of an ad entry with a title, price text and a nested Image. Each getter returns null
 * when its key is missing.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class AdSummary {

  @SerializedName("title")
  private String title;

  @SerializedName("priceDisplay")
  private String priceDisplay;

  @SerializedName("image")
  private Image image;

  public String getTitle() {
    return title;
  }

  public String getPriceDisplay() {
    return priceDisplay;
  }

  public Image getImage() {
    return image;
  }
}
