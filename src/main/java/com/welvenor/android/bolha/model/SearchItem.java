/*
 * Gson model of a search item with its itemName and an Icon, each null when missing from the JSON.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class SearchItem {
  @SerializedName("itemName")
  private String itemName;

  @SerializedName("icon")
  private Icon icon;

  public Icon getIcon() {
    return icon;
  }

  public String getItemName() {
    return itemName;
  }
}
