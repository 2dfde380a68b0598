/*
 * Pairs the payment message view, which shows a price, progress or error, with a presenter that
 * handles cancel, continue and retry.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.common.mvp.ViewBinder;

interface PaymentMessageContract {
    interface View {
        void showLowestPrice(String priceSum);

        void showProgress();

        void showError();
    }

    interface Presenter extends ViewBinder<View> {
        void cancel();

        void continuePayment();

        void retry();
    }
}
