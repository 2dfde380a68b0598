/*
 * Immutable holder of the endpoint configuration. It is set once through the constructor and only
 * read afterwards through the getters. Callers pass both base URLs, the client id and secret, and
 * the mock switch. The getters return exactly the values passed in, including nulls, because
 * nothing is checked or defaulted on the way.
 */
package com.welvenor.android.adio.common;

/**
 * Endpoint settings of the SDK: the auth and resource base URLs, the OAuth client credentials and
 * the switch that serves every API from the mock package.
 */
public class AppSettings {

  private final String authUrl;
  private final String resourceUrl;
  private final String clientId;
  private final String clientSecret;
  private final boolean mockEnabled;

  public AppSettings(String authUrl, String resourceUrl, String clientId, String clientSecret,
      boolean mockEnabled) {
    this.authUrl = authUrl;
    this.resourceUrl = resourceUrl;
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.mockEnabled = mockEnabled;
  }

  public String getAuthUrl() {
    return authUrl;
  }

  public String getResourceUrl() {
    return resourceUrl;
  }

  public String getClientId() {
    return clientId;
  }

  public String getClientSecret() {
    return clientSecret;
  }

  public boolean isMockEnabled() {
    return mockEnabled;
  }
}
