package com.welvenor.android.adio.common;

public class UserAgent {
  /**
   * Read once when the class loads. It is empty when the system property is unset, since a null
   * header value throws.
   */
  public final static String USER_AGENT = System.getProperty("http.agent", "");
}
