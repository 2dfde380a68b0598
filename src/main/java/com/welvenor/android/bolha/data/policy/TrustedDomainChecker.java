/*
 * Decides whether a URL's host belongs to a fixed set of domains, matching either a listed domain
 * itself or any subdomain of it. The host is parsed with java.net.URI and lowercased first. A URL
 * that fails to parse, or that has no host, is rejected.
 */
package com.welvenor.android.bolha.data.policy;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TrustedDomainChecker {

    private static List<String> trustedDomains = listOf(
            "classifieds.example",
            "classifieds-global.example",
            "eway2pay.com",
            "megapos.si",
            "paypal.com",
            "google.com",
            "twitter.com"
    );

    private static List<String> listOf(String... hosts) {
        return Arrays.asList(hosts);
    }

    /**
     * @param url URL to check
     * @return true if the URL's host is one of the trusted domains or a subdomain of one
     */
    public boolean isTrustedUrl(String url) {
        String host = extractHost(url);
        if (host == null) {
            return false;
        }
        for (String trustedDomain : trustedDomains) {
            if (host.equals(trustedDomain) || host.endsWith("." + trustedDomain)) {
                return true;
            }
        }
        return false;
    }

    private static String extractHost(String url) {
        try {
            // Trimming lets URLs with surrounding spaces parse. A relative URL, or an opaque one
            // such as "mailto:x@y", has no host, so null is returned.
            String host = new URI(url.trim()).getHost();
            return host == null ? null : host.toLowerCase(Locale.ROOT);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
