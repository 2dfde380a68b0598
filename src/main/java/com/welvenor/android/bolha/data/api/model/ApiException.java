package com.welvenor.android.bolha.data.api.model;

/**
 * Exception thrown by API
 */
public class ApiException extends Throwable {
  /**
   * May be null; ApiUtils checks it before reading the display message.
   */
  public ApiResponseBody error;
}
