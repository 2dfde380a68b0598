/*
 * Gson model of an image URL with its pixel dimensions. Width and height read 0 when the JSON
 * omits them.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class Image {

  @SerializedName("url")
  private String url;

  @SerializedName("width")
  private int width;

  @SerializedName("height")
  private int height;

  public String getUrl() {
    return url;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
