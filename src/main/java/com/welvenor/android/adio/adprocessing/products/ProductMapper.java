/*
 * Turns ProductsData into a ProductsViewModel for the screen. Each Product becomes a ProductItem
 * with text prices, a capped feature list and flags derived from its prices and note. Rows keep
 * the order of the source list, and the original Product list is also passed along as plans.
 */
package com.welvenor.android.adio.adprocessing.products;

import android.annotation.SuppressLint;

import com.welvenor.android.adio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductMapper {

    public static ProductsViewModel toProductsData(ProductsData productsData) {
        ProductsViewModel productsViewModel = new ProductsViewModel();
        productsViewModel.setTitle(productsData.getTitle());

        List<ProductItem> list = new ArrayList<>();
        for (Product product : productsData.getProducts()) {
            ProductItem productItem = new ProductItem();
            productItem.setProductId(product.getProductId());
            productItem.setTitle(product.getTitle());
            productItem.setSubtitle(product.getSubtitle());

            productItem.setFeatures(buildFeatureList(product.getTopFeatures(), product.getFeatures(), product.getSubtitle()));

            productItem.setPrice(formatPrice(product.getPrice(), product.getPriceSuffix()));
            // Only the discount is blanked when it is zero or below; the main and monthly prices
            // are formatted without that check.
            productItem.setDiscountPrice(formatPriceOrElse(product.getDiscountPrice(), product.getDiscountPriceSuffix(), ""));
            productItem.setFeatured(isDiscounted(product));
            productItem.setMonthlyPrice(formatPrice(product.getMonthlyPrice(), product.getMonthlyPriceSuffix()));
            productItem.setNoted(product.isNoted());
            productItem.setNoteTitle(product.getNoteTitle());
            // Example: noted true with a title of " " gives false, because a blank title has
            // nothing to show.
            productItem.setNoteVisible(product.isNoted() && !StringUtils.isBlank(product.getNoteTitle()));

            list.add(productItem);
        }

        productsViewModel.setProducts(list);
        productsViewModel.setPlans(productsData.getProducts());
        return productsViewModel;
    }

    private static boolean isDiscounted(Product product) {
        // Floats are compared with a tolerance of 0.001 rather than ==, so prices within that
        // distance count as equal.
        boolean pricesEqual = Math.abs(product.getPrice() - product.getMonthlyPrice()) < 0.001;
        // Example: price 120 with monthly 10 gives true. A monthly price of 0, or one equal to the
        // price, gives false.
        return product.getMonthlyPrice() > 0.0f
                && !pricesEqual;
    }

    // Up to five top features, then other features until six entries; the subtitle goes first in bold.
    private static List<String> buildFeatureList(List<Category> topFeatures, List<Category> allFeatures, String subtitle) {
        List<String> features = new ArrayList<>();
        // Example: with 7 top features and 10 others, 5 top features are taken, one other fills
        // the sixth slot, and the bold subtitle makes 7 entries.
        List<Category> topFeatureSubList = topFeatures.subList(0, Math.min(5, topFeatures.size()));
        for (Category category : topFeatureSubList) {
            features.add(category.getDescription());
        }

        if (features.size() < 6) {
            // removeAll changes the list stored in the product itself, because getFeatures returns
            // that list directly. Entries equal to a taken top feature are dropped so they are not
            // added again.
            allFeatures.removeAll(topFeatureSubList);
            for (Category feature : allFeatures) {
                if (features.size() >= 6) break;

                features.add(feature.getDescription());
            }
        }

        if (!StringUtils.isBlank(subtitle)) {
            features.add(0, "<b>" + subtitle + "</b>");
        }

        return features;
    }

    private static String formatPriceOrElse(float price, String priceSuffix, String defaultValue) {
        return price <= 0 ? defaultValue : formatPrice(price, priceSuffix);
    }

    @SuppressLint("DefaultLocale")
    private static String formatPrice(float price, String priceSuffix) {
        // Uses the default locale, so 9.5 becomes "9.50" in English but "9,50" where the comma is
        // the decimal mark.
        String priceFormatted = String.format("%.2f", price);

        if (!StringUtils.isBlank(priceSuffix)) {
            priceFormatted += " " + priceSuffix;
        }
        return priceFormatted;
    }
}
