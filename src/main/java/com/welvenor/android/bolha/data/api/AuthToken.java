package com.welvenor.android.bolha.data.api;

/**
 * Holds a token for API requests
 */
public class AuthToken {

  private String token;

  private boolean tokenValid = false;

  /**
   * The string is stored without any check, so it may be null or empty.
   */
  public AuthToken(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
