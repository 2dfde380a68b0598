package com.welvenor.android.adio.common;

public class UserAgent {
  /**
   * Read once when the class loads. It is null when the system property is unset.
   */
  public final static String USER_AGENT = System.getProperty("http.agent");
}
