package com.welvenor.android.adio.service;

/**
 * Holds only the "detail" field of an error entry.
 */
public class ErrorDetail {

  @com.google.gson.a.c_2(a = "detail")
  private String detail;

  public String getDetail() {
    return detail;
  }
}
