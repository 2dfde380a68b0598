/*
 * Gson model holding only conversationId, which is null if the JSON omits it.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class ConversationRef {

  @SerializedName("conversationId")
  private String conversationId;

  public String getConversationId() {
    return conversationId;
  }

}
