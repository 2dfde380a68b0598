/*
 * Parses five configured URL strings into OkHttp HttpUrl values once, in the constructor, and
 * hands each out through its own getter. The fields are final, so the parsed values never change
 * afterwards.
 */
package com.welvenor.android.bolha.data;

import okhttp3.HttpUrl;

/**
 * Container for configured URLs
 */
public class ServerUrls {

  //region DataItems
  private final HttpUrl firstUrl;
  private final HttpUrl secondUrl;
  private final HttpUrl thirdUrl;
  private final HttpUrl fourthUrl;

  private final HttpUrl fifthUrl;
  //endregion

  public ServerUrls(String firstUrl, String secondUrl, String thirdUrl, String fourthUrl, String fifthUrl) {
    this.firstUrl = parseUrl(firstUrl);
    this.secondUrl = parseUrl(secondUrl);
    this.thirdUrl = parseUrl(thirdUrl);
    this.fourthUrl = parseUrl(fourthUrl);
    this.fifthUrl = parseUrl(fifthUrl);
  }

  public HttpUrl getFirstUrl() {
    return firstUrl;
  }

  public HttpUrl getSecondUrl() {
    return secondUrl;
  }

  public HttpUrl getThirdUrl() {
    return thirdUrl;
  }

  public HttpUrl getFourthUrl() {
    return fourthUrl;
  }

  public HttpUrl getFifthUrl() {
    return fifthUrl;
  }

  /**
   * HttpUrl.parse returns null rather than throwing when the string is not a well-formed http or
   * https URL, so any getter may return null.
   */
  private HttpUrl parseUrl(String url) {
    return HttpUrl.parse(url);
  }
}
