/*
 * Orders products by effective price, which is the discount price when it is nonzero and the list
 * price otherwise.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage;

import com.welvenor.android.adio.adprocessing.products.Product;

import java.util.Comparator;

public class ProductPriceComparator implements Comparator {
    @Override
    public int compare(Object lhsObject, Object rhsObject) {
        Product lhs = (Product) lhsObject;
        Product rhs = (Product) rhsObject;
        return comparePrices(lhs, rhs);
    }

    public int comparePrices(Product lhs, Product rhs) {
        float lhsEffectivePrice = getEffectivePrice(lhs);
        float rhsEffectivePrice = getEffectivePrice(rhs);
        // Example: a product priced 10 with discount 7 sorts before one priced 8 with no discount,
        // because 7 < 8 gives -1.
        return lhsEffectivePrice > rhsEffectivePrice ? 1 : (lhsEffectivePrice < rhsEffectivePrice ? -1 : 0);
    }

    private float getEffectivePrice(Product product) {
        return product.getDiscountPrice() != 0 ? product.getDiscountPrice() : product.getPrice();
    }
}
