/*
 * Checked exception carrying only a message, with no cause or extra state.
 */
package com.welvenor.android.adio.login;

public class LoginException extends Exception {

  public LoginException(String message) {
    super(message);
  }

}
