/*
 * Settings holder read by the service factories: the auth and resource base URLs, the logging flag
 * and the application name come through the constructor, while device details are filled in later
 * through setters.
 */
package com.welvenor.android.kerber;

public class ClientConfig {

  private String resourceBaseUrl;
  private String authBaseUrl;
  private String clientId;

  private boolean loggingEnabled = false;

  /**
   * These device details stay null until KerberClient's constructor sets them.
   */
  private String manufacturer;
  private String platform;
  private String model;
  private String osVersion;
  private int buildNumber;
  private String clientSecret;
  private String userAgent;
  private String locale;
  private String applicationName;

  public ClientConfig(String resourceBaseUrl, String authBaseUrl, String clientId,
      String clientSecret, int buildNumber, String userAgent, String locale, String applicationName, boolean loggingEnabled) {
    this.resourceBaseUrl = resourceBaseUrl;
    this.authBaseUrl = authBaseUrl;
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.buildNumber = buildNumber;
    this.userAgent = userAgent;
    // Overwritten below by the loggingEnabled argument, which is the value that sticks.
    this.loggingEnabled = false;
    this.locale = locale;
    this.applicationName = applicationName;
    this.loggingEnabled = loggingEnabled;

  }

  public String getResourceBaseUrl() {
    return resourceBaseUrl;
  }

  public String getAuthBaseUrl() {
    return authBaseUrl;
  }

  /**
   * Decides whether both factories' logging interceptors log full bodies or nothing.
   */
  public boolean isLoggingEnabled() {
    return loggingEnabled;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public String getApplicationName() {
    return applicationName;
  }
}
