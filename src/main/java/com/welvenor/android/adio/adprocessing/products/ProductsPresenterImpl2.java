/*
 * Drives the products screen. On attach it loads products through ProductRepository and maps them
 * with ProductMapper for the view. On a click it records the choice in AdProcessState and moves
 * the navigator on. attachView must run before any other method, because each one uses the stored
 * view.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.BaseNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.service.callback.ResultListener;

public class ProductsPresenterImpl2 implements ProductsPresenter {

    private final AdProcessState module;
    private final ProductRepository repository;
    private final BaseNavigator cartStore;
    private ProductsView view;

    public ProductsPresenterImpl2(
            AdProcessState module,
            ProductRepository repository,
            NavigatorProvider navigatorProvider) {
        this.module = module;
        this.repository = repository;
        // The navigator is chosen once, from the state's context value at construction.
        cartStore = navigatorProvider.navigatorFor(module.getContextValue());
    }

    @Override
    public void attachView(ProductsView view) {
        this.view = view;
        fetchProducts();
    }

    @Override
    public void onProductClick(Product plan) {
        // The view is closed before the selection is stored and the navigator advances.
        view.close();
        module.setSelectedProduct(plan);
        cartStore.onProductsScreenPassed();
    }

    @Override
    public void loadProducts() {
        fetchProducts();
    }

    @Override
    public void onRetry() {
        view.close();
        cartStore.onProductsScreenClosed();
    }

    private void fetchProducts() {
        view.showLoading();
        // The request key comes from the state, so changing the selected category before a reload
        // fetches a different list.
        repository.getProductsAsync(module.getSelectedCategory(), module.getContextName(), module.getAdId(), new ResultListener<ProductsData>() {
            @Override
            public void onResult(ProductsData data) {
                view.showProducts(ProductMapper.toProductsData(data));
            }

            // The repository calls onComplete only on failure, so this shows the error view.
            @Override
            public void onComplete() {
                view.showError();
            }
        });
    }

}
