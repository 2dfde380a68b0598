/*
 * Bundles a context value, a form name and a product into one event, which the form presenter
 * posts on its bus after a successful submit.
 */
package com.welvenor.android.adio.adprocessing.form;

import com.welvenor.android.adio.adprocessing.products.Product;

public class AdFormEvent {

    private String context;
    private String formName;
    private Product product;

    public AdFormEvent(String context, String formName, Product product) {
        this.context = context;
        this.formName = formName;
        this.product = product;
    }

}
