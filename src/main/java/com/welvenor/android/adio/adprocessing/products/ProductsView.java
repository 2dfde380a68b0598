/*
 * Screen contract that the presenter drives: show content, show the error or loading state, or
 * close.
 */
package com.welvenor.android.adio.adprocessing.products;

public interface ProductsView {

    void showProducts(ProductsViewModel viewModel);

    void showError();

    void showLoading();

    void close();
}
