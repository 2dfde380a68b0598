/*
 * Holds the navigation request the landing page posts when the user leaves it. The constructor is
 * package-private, so instances are built through LandingPageFactory, and only the destination,
 * title and description can be read back.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import com.welvenor.android.adio.adprocessing.products.Product;

public class LandingPageAction {

    private Destination type;
    private String title;
    private String subtitle;
    private Product productsFilter;
    private String imageUrl;
    private String description;
    private Long productGroupId;

    LandingPageAction(Destination type, String title, String subtitle, Product productsFilter, String imageUrl, String description, Long productGroupId) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.productsFilter = productsFilter;
        this.imageUrl = imageUrl;
        this.description = description;
        this.productGroupId = productGroupId;
    }

    public String getTitle() {
        return title;
    }

    public Destination getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Where the receiver of a posted action should go. LandingPageFactory maps each known page
     * type to one of these and falls back to NONE, which the exit button also posts.
     */
    public enum Destination {
        NONE,
        BOOST_PRODUCTS,
        MANDATORY_PRODUCTS,
        AD_DETAIL,
        PHONE_VERIFICATION,
        MY_ADS,
        HOME
    }
}
