/*
 * Supplies PaymentMessageContract.Presenter objects by calling
 * PaymentMessageModule.providePresenter with values pulled from four providers. create builds the
 * factory from the module and the providers. Each get call queries every provider once, in the
 * order state, navigator provider, use case and tracker, then gets a presenter from the module and
 * rejects a null result. Because the module creates a new presenter each time, every get returns a
 * distinct presenter.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterImpl_Factory implements Factory<PaymentMessageContract.Presenter> {
    private final PaymentMessageModule module;
    private final Provider<AdProcessState> productSourceProvider;
    /**
     * Despite the field name, this provider supplies the NavigatorProvider that the presenter uses
     * to pick its navigator.
     */
    private final Provider<NavigatorProvider> priceFormatterProvider;
    private final Provider<GetLowestProductPriceUseCase> useCaseProvider;
    private final Provider<AnalyticsTracker> priceConverterProvider;

    public PresenterImpl_Factory(PaymentMessageModule module, Provider<AdProcessState> productSourceProvider, Provider<NavigatorProvider> priceFormatterProvider, Provider<GetLowestProductPriceUseCase> useCaseProvider, Provider<AnalyticsTracker> priceConverterProvider) {
        assert module != null;
        this.module = module;
        assert productSourceProvider != null;
        this.productSourceProvider = productSourceProvider;
        assert priceFormatterProvider != null;
        this.priceFormatterProvider = priceFormatterProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert priceConverterProvider != null;
        this.priceConverterProvider = priceConverterProvider;
    }

    @Override
    public PaymentMessageContract.Presenter get() {
        // The four provider calls run before providePresenter. The presenter constructor then
        // reads the state's context value right away to resolve its navigator, so the
        // AdProcessState must already hold that value when get is called.
        return Preconditions.checkNotNull(module.providePresenter(productSourceProvider.get(), priceFormatterProvider.get(), useCaseProvider.get(), priceConverterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentMessageContract.Presenter> create(PaymentMessageModule module, Provider<AdProcessState> productSourceProvider, Provider<NavigatorProvider> priceFormatterProvider, Provider<GetLowestProductPriceUseCase> useCaseProvider, Provider<AnalyticsTracker> priceConverterProvider) {
        return new PresenterImpl_Factory(module, productSourceProvider, priceFormatterProvider, useCaseProvider, priceConverterProvider);
    }
}
