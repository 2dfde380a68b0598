package com.welvenor.android.bolha.login;

import com.welvenor.android.bolha.data.ServerUrls;

import okhttp3.HttpUrl;

/**
 * Builds page URLs from the base URLs held in ServerUrls.
 */
public class UrlFactory {

    private final ServerUrls config;

    public UrlFactory(ServerUrls config) {
        this.config = config;
    }

    public String getBaseUrl() {
        return config.getSiteUrl().toString();
    }

    public String getSavedAdsUrl() {
        return config.getSiteUrl().o()
                .f("profil/oglasi/shranjeni/")
                .toString();
    }

    public String getProfileUrl() {
        return config.getSiteUrl().o()
                .e("profil/")
                .toString();
    }

    public String getRegisterUrl() {
        return config.getRegistrationUrl().o()
                .e("register")
                .c()
                .toString();
    }

    public String getAdUrl(final String adId) {
        return config.getAdsUrl().o()
                .e("oglas-" + adId)
                .c()
                .toString();
    }

    public String getGoogleMergeUrl(final String accessToken) {
        return buildMergeUrl(config.getAccountUrl(), "google", accessToken);
    }

    public String getFacebookMergeUrl(final String accessToken) {
        return buildMergeUrl(config.getAccountUrl(), "facebook", accessToken);
    }

    /**
     * Shared by both merge URLs; only the provider name differs, "google" or "facebook", along
     * with the token passed in.
     */
    private String buildMergeUrl(final HttpUrl urlBuilder,
                                 final String provider,
                                 final String accessToken) {
        return urlBuilder.o()
                .e("mergeAccount")
                .a("provider", provider)
                .a("access_token", accessToken)
                .c()
                .toString();
    }

    /**
     * user is passed through exactly as given.
     */
    public String getAuthMobileUrl(final String user) {
        return config.getMobileAuthUrl().o()
                .f("authMobile/index")
                .a("user", user)
                .c()
                .toString();
    }
}
