/*
 * Gson model of paging state. hasNext is true only when next is both non-null and non-empty.
 */
package com.welvenor.android.bolha.model;

import com.google.gson.annotations.SerializedName;

public class Paginator {

  @SerializedName("next")
  private String next;

  public String getNext() {
    return next;
  }

  public boolean hasNext() {
    return getNext() != null && !getNext().isEmpty();
  }
}
