/*
 * Checks that isTrustedUrl accepts the listed domains and their subdomains, whatever the case or
 * surrounding spaces, and rejects look-alike hosts, relative paths and malformed URLs.
 */
package com.welvenor.android.bolha.data.policy;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TrustedDomainCheckerTest {

    private final TrustedDomainChecker checker = new TrustedDomainChecker();

    @Test
    public void trustsTheListedDomainsAndTheirSubdomainsOnly() {
        assertTrue(checker.isTrustedUrl("https://classifieds.example/oglas-1001"));
        assertTrue(checker.isTrustedUrl(" HTTP://M2.Classifieds.Example/profil/ "));
        assertTrue(checker.isTrustedUrl("https://www.paypal.com/checkout"));

        // A name that only ends with the domain, or only starts with it, is refused. So are a path
        // with no host and a host containing a space.
        assertFalse(checker.isTrustedUrl("https://evilclassifieds.example/"));
        assertFalse(checker.isTrustedUrl("https://classifieds.example.evil.test/"));
        assertFalse(checker.isTrustedUrl("/profil/"));
        assertFalse(checker.isTrustedUrl("http://bad host/"));
    }
}
