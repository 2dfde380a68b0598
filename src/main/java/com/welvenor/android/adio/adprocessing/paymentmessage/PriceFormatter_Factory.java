/*
 * Supplies PriceHighlighter objects by passing an AdResourceProvider from its provider to
 * PaymentMessageModule.providePriceFormatter. Each get call asks the module for a new highlighter
 * and throws if the module returns null.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.common.resources.AdResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFormatter_Factory implements Factory<PriceHighlighter> {
    private final PaymentMessageModule module;
    private final Provider<AdResourceProvider> dataProvider;

    public PriceFormatter_Factory(PaymentMessageModule module, Provider<AdResourceProvider> dataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    @Override
    public PriceHighlighter get() {
        // The module wraps whatever AdResourceProvider dataProvider returns in a new
        // PriceHighlighter on every call.
        return Preconditions.checkNotNull(module.providePriceFormatter(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PriceHighlighter> create(PaymentMessageModule module, Provider<AdResourceProvider> dataProvider) {
        return new PriceFormatter_Factory(module, dataProvider);
    }
}
