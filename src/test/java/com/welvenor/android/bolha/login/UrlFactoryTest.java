/*
 * Tests UrlFactory as plain JUnit, without Robolectric. It uses a ServerUrls with five distinct
 * base URLs, so each getter is shown to use its own base.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.bolha.data.ServerUrls;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UrlFactoryTest {

    /**
     * Every base ends with a slash, and the expected URLs show that paths are appended without
     * adding another one.
     */
    private final UrlFactory urls = new UrlFactory(new ServerUrls("https://site.test/", "https://register.test/",
        "https://ads.test/", "https://account.test/", "https://auth.test/"));

    /** Each page sits under its own base URL; values are encoded as query parameters. */
    @Test
    public void buildsThePagesUnderTheirBaseUrls() {
        assertEquals("https://site.test/profil/oglasi/shranjeni/", urls.getSavedAdsUrl());
        assertEquals("https://site.test/profil/", urls.getProfileUrl());
        assertEquals("https://register.test/register", urls.getRegisterUrl());
        assertEquals("https://ads.test/oglas-1001", urls.getAdUrl("1001"));
        // Query values are percent-encoded: "a&b" becomes a%26b, so the ampersand cannot start a
        // new parameter. A space becomes %20, not +.
        assertEquals("https://account.test/mergeAccount?provider=google&access_token=a%26b", urls.getGoogleMergeUrl("a&b"));
        assertEquals("https://account.test/mergeAccount?provider=facebook&access_token=t", urls.getFacebookMergeUrl("t"));
        assertEquals("https://auth.test/authMobile/index?user=ana%20novak", urls.getAuthMobileUrl("ana novak"));
    }
}
