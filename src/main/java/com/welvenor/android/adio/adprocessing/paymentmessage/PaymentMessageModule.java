/*
 * Tells Dagger how to build the payment message screen's presenter, price comparator, lowest-price
 * use case and price highlighter. The use case receives the repository and comparator plus
 * Schedulers.io() and AndroidSchedulers.mainThread(), and the presenter receives that use case.
 * Every method creates a new instance on each call.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Module
public class PaymentMessageModule {
    @Provides
    PaymentMessageContract.Presenter providePresenter(AdProcessState productSource,
        NavigatorProvider navigatorProvider,
        GetLowestProductPriceUseCase useCase,
        AnalyticsTracker priceConverter) {

        // The AnalyticsTracker passed here is what the presenter later uses to build the
        // lowest-price message text.
        return new PaymentMessagePresenterImpl(productSource, navigatorProvider, useCase, priceConverter);
    }

    @Provides
    ProductPriceComparator provideComparator() {
        return new ProductPriceComparator();
    }

    @Provides
    GetLowestProductPriceUseCase provideUseCase(ProductRepository products,
        ProductPriceComparator comparator) {
        return new GetLowestProductPriceUseCase(products, comparator, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    PriceHighlighter providePriceFormatter(AdResourceProvider resourceProvider) {
        return new PriceHighlighter(resourceProvider);
    }
}
