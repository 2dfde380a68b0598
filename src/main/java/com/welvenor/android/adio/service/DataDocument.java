/*
 * Gson envelope whose "data" member holds the payload of type T.
 */
package com.welvenor.android.adio.service;

public class DataDocument<T> {
  @com.google.gson.annotations.SerializedName("data")
  private T data;

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
