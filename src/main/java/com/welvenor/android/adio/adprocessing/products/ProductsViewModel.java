/*
 * Holds what the products screen displays: a title, one ProductItem per pager page and the
 * matching Product plans. All fields stay null until set, and plans must be ordered like products,
 * because the fragment selects a plan by the page index.
 */
package com.welvenor.android.adio.adprocessing.products;

import java.util.List;

public class ProductsViewModel {

    private String title;
    private List<ProductItem> products;
    private List<Product> plans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductItem> getProducts() {
        return products;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public List<Product> getPlans() {
        return plans;
    }

    public void setPlans(List<Product> plans) {
        this.plans = plans;
    }
}
