/*
 * Supplies ProductPriceComparator objects through PaymentMessageModule.provideComparator. It needs
 * only the module, and each get call returns a new comparator, throwing if the module returns
 * null.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductPriceComparator_Factory implements Factory<ProductPriceComparator> {
    private final PaymentMessageModule module;

    public ProductPriceComparator_Factory(PaymentMessageModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ProductPriceComparator get() {
        return Preconditions.checkNotNull(module.provideComparator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ProductPriceComparator> create(PaymentMessageModule module) {
        return new ProductPriceComparator_Factory(module);
    }
}
