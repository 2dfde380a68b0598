/*
 * Checked login failure whose getMessage returns its own message field.
 */
package com.welvenor.android.kerber;

public class LoginException extends Exception {

  private String message;

  @Override public String getMessage() {
    return message;
  }
}
