package com.welvenor.android.bolha.data.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * By defining T (the data type), the api response will be de-serialized
 */
public class ApiResponse<T> extends ApiResponseBody {

  /**
   * Filled from either "documents" or "data", so both payload shapes deserialize into this one
   * field.
   */
  @SerializedName(value = "documents", alternate = "data")
  T data;

  @SerializedName("response")
  ApiResponse<T> response;

  public ApiResponse<T> getResponse() {
    return response;
  }

  public T getData() {
    return data;
  }
}
