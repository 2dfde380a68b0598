/*
 * Supplies GetLowestProductPriceUseCase objects by delegating to
 * PaymentMessageModule.provideUseCase. The static create method wraps the module and two providers
 * in a factory. Each get call pulls a repository and a comparator from those providers and asks
 * the module for a use case, which the module builds new on every call.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.adprocessing.products.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetLowestProductPriceUseCase_Factory implements Factory<GetLowestProductPriceUseCase> {
    private final PaymentMessageModule module;
    private final Provider<ProductRepository> productsProvider;
    private final Provider<ProductPriceComparator> comparatorProvider;

    public GetLowestProductPriceUseCase_Factory(PaymentMessageModule module, Provider<ProductRepository> productsProvider, Provider<ProductPriceComparator> comparatorProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument is stored
        // and fails with a NullPointerException the first time get uses it.
        assert module != null;
        this.module = module;
        assert productsProvider != null;
        this.productsProvider = productsProvider;
        assert comparatorProvider != null;
        this.comparatorProvider = comparatorProvider;
    }

    @Override
    public GetLowestProductPriceUseCase get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // since the binding is not marked @Nullable.
        return Preconditions.checkNotNull(module.provideUseCase(productsProvider.get(), comparatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetLowestProductPriceUseCase> create(PaymentMessageModule module, Provider<ProductRepository> productsProvider, Provider<ProductPriceComparator> comparatorProvider) {
        return new GetLowestProductPriceUseCase_Factory(module, productsProvider, comparatorProvider);
    }
}
