/*
 * Fills the two @Inject fields of PaymentMessageFragment, the price highlighter and the presenter,
 * from providers given when the injector is created. injectMembers writes both fields directly, so
 * they must stay visible within the package.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMessageFragment_MembersInjector implements MembersInjector<PaymentMessageFragment> {
    private final Provider<PriceHighlighter> priceFormatterProvider;
    private final Provider<PaymentMessageContract.Presenter> presenterProvider;

    public PaymentMessageFragment_MembersInjector(Provider<PriceHighlighter> priceFormatterProvider, Provider<PaymentMessageContract.Presenter> presenterProvider) {
        assert priceFormatterProvider != null;
        this.priceFormatterProvider = priceFormatterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaymentMessageFragment> create(Provider<PriceHighlighter> priceFormatterProvider, Provider<PaymentMessageContract.Presenter> presenterProvider) {
        return new PaymentMessageFragment_MembersInjector(priceFormatterProvider, presenterProvider);
    }

    @Override
    public void injectMembers(PaymentMessageFragment instance) {
        // A null fragment is rejected before either provider is queried, so no provider work is
        // done for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call queries both providers again; whether the same instances come back depends on
        // how those bindings are scoped.
        instance.priceFormatter = priceFormatterProvider.get();
        instance.presenter = presenterProvider.get();
    }
}
