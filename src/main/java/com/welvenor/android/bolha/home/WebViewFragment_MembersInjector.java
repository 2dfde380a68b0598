/*
 * Fills WebViewFragment's session and URL-policy fields from two providers. injectMembers reads
 * each provider on every call, and the static setters assign a field directly for callers that
 * already hold the value.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.bolha.data.policy.TrustedDomainChecker;
import com.welvenor.android.bolha.session.AuthFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
    private Provider<AuthFacade> sessionRepositoryProvider;

    private Provider<TrustedDomainChecker> urlPolicyProvider;

    public WebViewFragment_MembersInjector(Provider<AuthFacade> sessionRepositoryProvider,
                                           Provider<TrustedDomainChecker> urlPolicyProvider) {
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.urlPolicyProvider = urlPolicyProvider;
    }

    @Override
    public void injectMembers(WebViewFragment instance) {
        // Session before policy. Neither setter checks for null, so a provider that returns null
        // leaves that field null.
        injectSessionRepository(instance, sessionRepositoryProvider.get());
        injectUrlPolicy(instance, urlPolicyProvider.get());
    }

    public static void injectSessionRepository(WebViewFragment instance,
                                               AuthFacade sessionRepository) {
        instance.sessionRepository =
            sessionRepository;
    }

    public static void injectUrlPolicy(WebViewFragment instance,
                                       TrustedDomainChecker urlPolicy) {
        instance.urlPolicy =
            urlPolicy;
    }
}
