/*
 * Gson model of a message reference. Its JSON keys are messageID and conversationID, with ID in
 * capitals, unlike ConversationRef's conversationId.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class MessageRef {

  @SerializedName("messageID")
  private String messageId;

  @SerializedName("conversationID")
  private String conversationId;

  public String getMessageId() {
    return messageId;
  }

  public String getConversationId() {
    return conversationId;
  }
}
