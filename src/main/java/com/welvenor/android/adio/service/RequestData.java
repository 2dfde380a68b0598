/*
 * Write-only request body that wraps a payload under "data".
 */
package com.welvenor.android.adio.service;

public class RequestData<T> {
  @com.google.gson.annotations.SerializedName("data")
  private T data;

  public RequestData(T data) {
    this.data = data;
  }
}
