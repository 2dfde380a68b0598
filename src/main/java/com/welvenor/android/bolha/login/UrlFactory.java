/*
 * Builds the app's web URLs from the five base HttpUrls in ServerUrls with OkHttp's HttpUrl
 * builder, which percent-encodes path segments and query values. Profile and saved ads use the
 * first base, register the second, ads the third, account merging the fourth and mobile auth the
 * fifth.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.bolha.data.ServerUrls;

import okhttp3.HttpUrl;

public class UrlFactory {

    private final ServerUrls config;

    public UrlFactory(ServerUrls config) {
        this.config = config;
    }

    public String getBaseUrl() {
        return config.getFirstUrl().toString();
    }

    public String getSavedAdsUrl() {
        // addPathSegments splits on '/', so the trailing slash leaves an empty last segment and
        // the URL ends with a slash. The string comes from the Builder's toString.
        return config.getFirstUrl().newBuilder()
                .addPathSegments("profil/oglasi/shranjeni/")
                .toString();
    }

    public String getProfileUrl() {
        return config.getFirstUrl().newBuilder()
                .addPathSegments("profil/")
                .toString();
    }

    public String getRegisterUrl() {
        return config.getSecondUrl().newBuilder()
                .addPathSegment("register")
                .build()
                .toString();
    }

    public String getAdUrl(final String adId) {
        // adId becomes one encoded segment: "123" gives "oglas-123", and any '/' inside adId is
        // escaped rather than starting a new segment.
        return config.getThirdUrl().newBuilder()
                .addPathSegment("oglas-" + adId)
                .build()
                .toString();
    }

    public String getGoogleMergeUrl(final String accessToken) {
        return buildMergeUrl(config.getFourthUrl(), "google", accessToken);
    }

    public String getFacebookMergeUrl(final String accessToken) {
        return buildMergeUrl(config.getFourthUrl(), "facebook", accessToken);
    }

    /**
     * Adds a mergeAccount segment and two query values. For provider "google" and token "abc", the
     * URL ends with mergeAccount?provider=google&access_token=abc.
     */
    private String buildMergeUrl(final HttpUrl urlBuilder,
                                 final String provider,
                                 final String accessToken) {
        return urlBuilder.newBuilder()
                .addPathSegment("mergeAccount")
                .addQueryParameter("provider", provider)
                .addQueryParameter("access_token", accessToken)
                .build()
                .toString();
    }

    public String getAuthMobileUrl(final String user) {
        // user is added as an encoded query parameter after the authMobile/index path.
        return config.getFifthUrl().newBuilder()
                .addPathSegments("authMobile/index")
                .addQueryParameter("user", user)
                .build()
                .toString();
    }
}
