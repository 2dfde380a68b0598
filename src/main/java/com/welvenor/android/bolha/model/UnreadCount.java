/*
 * Gson model of one unread count, which is 0 if the key is missing.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class UnreadCount {

  @SerializedName("unread")
  private int unread;

  public int getUnread() {
    return unread;
  }
}
