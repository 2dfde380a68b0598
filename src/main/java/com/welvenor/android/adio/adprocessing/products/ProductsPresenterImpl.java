/*
 * Drives the products screen. The constructor reads the user id, ad id and selected category id
 * once, and attachView() stores the view and starts a load. loadProducts() shows the loading
 * state, then asks the repository for products and either maps the result into a ProductsViewModel
 * or shows the error state. Choosing a plan posts a landing page event on the RxBus and closes the
 * view.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.adprocessing.landingpage.LandingPageAction;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageFactory;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.user.SessionManager;

public class ProductsPresenterImpl implements ProductsPresenter {

    private final String locale;
    private final String productId;
    private final String token;
    private final ProductRepository repository;
    private ProductsView view;
    private final RxBus tracker;

    public ProductsPresenterImpl(SessionManager config, RxBus tracker, ProductRepository repository,
            ProductsModuleData moduleData) {
        this.tracker = tracker;
        this.repository = repository;
        // These three values are fixed at construction, so later changes in the session or module
        // data do not reach this presenter.
        token = config.getUserId();
        productId = moduleData.getAdId();
        locale = moduleData.getSelectedCategoryId();
    }

    /**
     * attachView must come before any other call, since every method uses view without a null
     * check.
     */
    @Override
    public void attachView(ProductsView view) {
        this.view = view;
        loadProducts();
    }

    @Override
    public void onProductClick(Product plan) {
        // The event goes out before the view closes, with the ad id, the SUBMIT form mode and the
        // chosen plan.
        tracker.post(LandingPageFactory.fromDestination(LandingPageAction.Destination.MANDATORY_PRODUCTS,
                productId, FormMode.SUBMIT.toString(), plan));
        view.close();
    }

    @Override
    public void loadProducts() {
        view.showLoading();
        repository.getProductsAsync(
                locale,
                token, productId, new ResultListener<ProductsData>() {

                    @Override
                    public void onResult(ProductsData products) {
                        // ProductMapper turns the raw ProductsData into the view model whose plans
                        // and products the fragment's pager indexes together.
                        view.showProducts(ProductMapper.toProductsData(products));
                    }

                    @Override
                    public void onComplete() {
                        // onComplete always switches the view to the error layout.
                        view.showError();
                    }
                });
    }

    @Override
    public void onRetry() {
        // onRetry closes the view rather than reloading; the fragment's retry button calls
        // loadProducts instead.
        view.close();
    }
}
