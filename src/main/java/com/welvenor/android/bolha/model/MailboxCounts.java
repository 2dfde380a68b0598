/*
 * Gson model that maps the uppercase INBOX and TRASH keys to UnreadCount objects. A missing key
 * leaves its getter returning null.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class MailboxCounts {
  @SerializedName("INBOX")
  private UnreadCount inbox;

  @SerializedName("TRASH")
  private UnreadCount trash;

  public UnreadCount getInbox() {
    return inbox;
  }

  public UnreadCount getTrash() {
    return trash;
  }
}
