/*
 * Builds GetLowestProductPriceUseCase over the mocked product repository with trampoline
 * schedulers for both threads. observe then runs on the calling thread, and blockingGet returns
 * the single price at once.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.adprocessing.AdFlow;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The lowest price of the payment message: the cheapest product (by its discount price when it has
 * one, else its price) gives its monthly price when it has one, else its price. The mock offers five
 * products at price 12.22 x n, discount 11.11 x n and monthly price 7.77 x n.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetLowestProductPriceUseCaseTest {

    @Test
    public void lowestPriceIsTheCheapestProductsMonthlyPrice() {
        AdFlow.mock();
        GetLowestProductPriceUseCase useCase = new GetLowestProductPriceUseCase(AppComponent.getComponent().getProductRepository(),
            new ProductPriceComparator(), Schedulers.trampoline(), Schedulers.trampoline());
        // With the mock's prices, product 1 is the cheapest by its discount of 11.11, and its
        // monthly price of 7.77 is returned instead of either of its prices.
        float lowest = useCase.observe(new GetLowestProductPriceUseCase.Params("11", "1", "")).blockingGet();
        // Prices are floats, so they are compared within a tolerance of 0.001.
        assertEquals(7.77f, lowest, 0.001f);
    }
}
