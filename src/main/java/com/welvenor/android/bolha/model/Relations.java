/*
 * Gson model holding a single adId string, null if absent.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class Relations {

  @SerializedName("adId")
  private String adId;

  public String getAdId() {
    return adId;
  }
}
