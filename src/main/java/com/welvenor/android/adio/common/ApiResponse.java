/*
 * Generic envelope whose payload Gson maps to and from the JSON key "data".
 */
package com.welvenor.android.adio.common;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

  @SerializedName("data")
  private T data;

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
