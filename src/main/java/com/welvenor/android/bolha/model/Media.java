/*
 * Gson model of an ad's media. Both lists start empty, so when the JSON omits a key its getter
 * returns an empty list instead of null.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Media {

  @SerializedName("images")
  private List<AdImages> images = new ArrayList<>();

  @SerializedName("videos")
  private List<Video> videos = new ArrayList<>();

  public List<AdImages> getImages() {
    return images;
  }

  public List<Video> getVideos() {
    return videos;
  }
}
