/*
 * Gson model of one page of conversation data: a Paginator whose hasNext tells whether more pages
 * follow, the participant list, and Relations holding the ad id.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationPage {

  @SerializedName("paginator")
  private Paginator paginator;

  @SerializedName("participants")
  private List<Participant> participants;

  @SerializedName("relations")
  private Relations relations;

  public Paginator getPaginator() {
    return paginator;
  }

  public List<Participant> getParticipants() {
    return participants;
  }

  public Relations getRelations() {
    return relations;
  }
}
