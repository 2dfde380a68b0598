/*
 * Gson maps the shared response envelope onto these fields: paging metadata, mailbox counts, and
 * the developer and display messages. Any key missing from the JSON leaves its field null.
 */
package com.welvenor.android.bolha.data.api.model;

import com.google.gson.annotations.SerializedName;
import com.welvenor.android.bolha.model.ConversationPage;
import com.welvenor.android.bolha.model.MailboxCounts;

/**
 * The Api response body base
 */
public class ApiResponseBody {

  @SerializedName("meta")
  private ConversationPage meta;

  @SerializedName("containers")
  private MailboxCounts containers;

  @SerializedName("developerMessage")
  private String developerMessage;
  /**
   * ApiUtils shows this text to the user when an ApiException carries this body.
   */
  @SerializedName("displayMessage")
  private String displayMessage;

  public ConversationPage getMeta() {
    return meta;
  }

  public MailboxCounts getContainers() {
    return containers;
  }

  public String getDeveloperMessage() {
    return developerMessage;
  }

  public String getDisplayMessage() {
    return displayMessage;
  }
}
