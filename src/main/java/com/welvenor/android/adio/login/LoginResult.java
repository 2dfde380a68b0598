/*
 * Pairs a LoginResponseType with an optional message and offers no setters; the one-argument
 * constructor leaves message null, so getMessage() may return null.
 */
package com.welvenor.android.adio.login;

public final class LoginResult {

  private LoginResponseType response;
  private String message;

  public LoginResult(LoginResponseType response) {
    this.response = response;
  }

  public LoginResult(LoginResponseType response, String message) {
    this.response = response;
    this.message = message;
  }

  public LoginResponseType getResponse() {
    return response;
  }

  public String getMessage() {
    return message;
  }

}
