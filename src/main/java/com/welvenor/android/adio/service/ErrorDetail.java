/*
 * Gson model that reads only the "detail" text of an error entry.
 */
package com.welvenor.android.adio.service;

public class ErrorDetail {

  @com.google.gson.annotations.SerializedName("detail")
  private String detail;

  public String getDetail() {
    return detail;
  }
}
