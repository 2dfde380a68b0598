/*
 * A Message with one extra Gson field, conversationId. All date and participant logic is
 * inherited.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class ConversationMessage extends Message {
  @SerializedName("conversationId")
  private String conversationId;

  public String getConversationId() {
    return conversationId;
  }
}
