/*
 * Request body for a product form. Gson writes the category id, the product id and the form
 * elements, the last through FormElementMapAdapter. Instances come only from create, because the
 * constructor is private.
 */
package com.welvenor.android.adio.adprocessing;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.welvenor.android.adio.forms.FormElementMapAdapter;
import com.welvenor.android.adio.forms.FormElementWidget;
import com.welvenor.android.adio.forms.adapters2.FormElement;

import java.util.HashMap;
import java.util.Map;

public class ProductFormSubmission {
    @SerializedName("categoryId")
    private Long categoryId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("formElements")
    @JsonAdapter(FormElementMapAdapter.class)
    private Map<String, FormElement> formElements;

    private ProductFormSubmission(Long categoryId, String productId, Map<String, FormElement> formElements) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.formElements = formElements;
    }


    /**
     * Builds a new HashMap that holds each widget's getValue() under the widget's key. An empty
     * input gives an empty formElements map, and a null input throws.
     */
    public static ProductFormSubmission create(Long categoryId, String productId, Map<String, FormElementWidget> elementWidgetMap) {
        Map<String, FormElement> elements = new HashMap<>();
        for (Map.Entry<String, FormElementWidget> entry : elementWidgetMap.entrySet()) {
            elements.put(entry.getKey(), entry.getValue().getValue());
        }
        return new ProductFormSubmission(categoryId, productId, elements);
    }
}
