/*
 * Loads the lowest product price for the current ad and drives the payment message view with the
 * result. Binding starts a load and retry starts another, while unbinding disposes the use case.
 * Each load first shows progress, then hands a PriceSubscriber to the use case, with the selected
 * category, context name and ad id as parameters. On success the price is formatted and wrapped in
 * a message by the AnalyticsTracker; on error the view switches to its error state.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.BaseNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.utils.NumberFormatter;

import io.reactivex.observers.DisposableSingleObserver;

class PaymentMessagePresenterImpl extends ViewPresenter<PaymentMessageContract.View>
    implements PaymentMessageContract.Presenter {
    private final GetLowestProductPriceUseCase useCase;
    private final BaseNavigator priceFormatter;
    private final AdProcessState productSource;
    private final AnalyticsTracker priceConverter;

    PaymentMessagePresenterImpl(AdProcessState productSource,
        NavigatorProvider navigatorProvider,
        GetLowestProductPriceUseCase useCase,
        AnalyticsTracker priceConverter) {
        this.productSource = productSource;
        this.useCase = useCase;
        this.priceConverter = priceConverter;
        // The navigator is chosen once, from the context value at construction, so cancel and
        // continue always go to that same navigator.
        this.priceFormatter = navigatorProvider.navigatorFor(productSource.getContextValue());
    }

    @Override
    protected void onBind() {
        loadLowestPrice();
    }

    @Override
    protected void onUnbind() {
        useCase.dispose();
    }

    @Override
    public void cancel() {
        priceFormatter.hideProductsScreen();
    }

    @Override
    public void continuePayment() {
        priceFormatter.onProductConfirmed();
    }

    @Override
    public void retry() {
        loadLowestPrice();
    }

    private void loadLowestPrice() {
        getView().showProgress();
        useCase.execute(new PriceSubscriber(), new GetLowestProductPriceUseCase.Params(productSource.getSelectedCategory(),
            productSource.getContextName(),
            productSource.getAdId()));
    }

    private class PriceSubscriber extends DisposableSingleObserver {
        @Override
        public void onSuccess(Object value) {
            // The cast requires the use case to emit a Float; any other value type throws
            // ClassCastException here.
            showPrice((Float) value);
        }

        public void showPrice(Float cheapestProductPrice) {
            // Example: a price of 4.5f becomes the Double 4.5 for NumberFormatter.formatDouble,
            // and the formatted string is wrapped by getLowestPriceMessage before the view shows
            // it.
            getView().showLowestPrice(priceConverter.getLowestPriceMessage(NumberFormatter.formatDouble(Double.valueOf(cheapestProductPrice))));
        }

        @Override
        public void onError(Throwable cause) {
            getView().showError();
        }
    }
}
