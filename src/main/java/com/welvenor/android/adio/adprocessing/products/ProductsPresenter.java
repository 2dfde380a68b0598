/*
 * Actions the products screen sends to its presenter, starting with attachView.
 */
package com.welvenor.android.adio.adprocessing.products;

public interface ProductsPresenter {
    void attachView(ProductsView view);

    void onProductClick(Product product);

    void loadProducts();

    void onRetry();
}
