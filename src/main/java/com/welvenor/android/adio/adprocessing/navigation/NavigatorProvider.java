/*
 * Maps an ad context, given either as an enum or as a string resolved through
 * AdContext.getContext, to one of three injected navigators. Each call for the same context
 * returns the same instance, so its step list and attached view persist across lookups.
 */
package com.welvenor.android.adio.adprocessing.navigation;

import com.welvenor.android.adio.adprocessing.AdContext;

public class NavigatorProvider {

    private AdSubmitNavigator submitNavigator;
    private AdEditNavigator editNavigator;
    private AdRenewNavigator renewNavigator;

    public NavigatorProvider(final AdSubmitNavigator submitNavigator,
                             final AdEditNavigator editNavigator,
                             final AdRenewNavigator renewNavigator) {
        this.submitNavigator = submitNavigator;
        this.editNavigator = editNavigator;
        this.renewNavigator = renewNavigator;
    }

    public BaseNavigator navigatorFor(final String context) {
        final AdContext adContext = AdContext.getContext(context);
        return navigatorFor(adContext);
    }

    public BaseNavigator navigatorFor(final AdContext context) {
        // Submit, edit and renew each map to their own navigator, and any other enum value throws
        // IllegalArgumentException.
        switch (context) {
            case CONTEXT_AD_SUBMIT:
                return submitNavigator;

            case CONTEXT_AD_EDIT:
                return editNavigator;

            case CONTEXT_AD_RENEW:
                return renewNavigator;

            default:
                throw new IllegalArgumentException("Can't provide navigator for unknown context: " + context);
        }
    }
}
