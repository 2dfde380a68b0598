package com.welvenor.android.bolha.logging;

/**
 * Page names used for Google Analytics page tracking.
 */
public enum PageName {

  /**
   * The value string, not the constant name, is sent as the GA screen name.
   */
  HOME_SCREEN("Homescreen"),
  AD_STREAM("Pinterest"),
  LOGIN("Login"),
  SETTINGS("Settings"),
  MESSAGING_LIST("Messaging list"),
  MESSAGING_DETAIL("Messaging detail"),
  LEFT_SIDE_MENU("Left side menu");

  public String value;

  PageName(String value) {
    this.value = value;
  }
}
