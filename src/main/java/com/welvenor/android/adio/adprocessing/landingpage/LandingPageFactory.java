/*
 * Turns either a server action or a fixed destination into the LandingPageAction that the
 * presenter posts for navigation. The action overload maps the action's type string to a
 * Destination and pulls the optional fields from its attributes and meta. The fixed overload
 * leaves those three fields null.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import com.welvenor.android.adio.adprocessing.products.Product;
import com.welvenor.android.adio.service.AdAction;

public class LandingPageFactory {
    /**
     * The action's link title becomes the image URL, its link URL the description, and its options
     * supply the product group id. Each is null when its source object is missing.
     */
    public static LandingPageAction fromDestination(AdAction action, String title, String description, Product productsFilter) {
        // The description argument lands in the action's subtitle slot, while getDescription
        // returns the value from descriptionOf.
        return new LandingPageAction(destinationOf(action),
                title, description, productsFilter,
                imageUrlOf(action), descriptionOf(action), productGroupIdOf(action));
    }

    /**
     * The presenter uses this overload for the view-ad and exit buttons. With no action to read,
     * getDescription on the result returns null.
     */
    public static LandingPageAction fromDestination(LandingPageAction.Destination destination, String title, String description, Product productsFilter) {
        return new LandingPageAction(destination,
                title, description, productsFilter,
                null, null, null);
    }

    private static LandingPageAction.Destination destinationOf(AdAction action) {
        // NONE is kept when the type string maps to no page type, or to one the switch does not
        // list. For example, PRODUCTS becomes MANDATORY_PRODUCTS, while an unknown string stays
        // NONE.
        LandingPageAction.Destination destination = LandingPageAction.Destination.NONE;

        AdAction.PageType pageType = AdAction.PageType.from(action.getType());

        // Switching on a null enum throws, so a null result from from is checked first.
        if (pageType != null) {
            switch (pageType) {
                case BOOST_PRODUCTS:
                    destination = LandingPageAction.Destination.BOOST_PRODUCTS;
                    break;
                case PRODUCTS:
                    destination = LandingPageAction.Destination.MANDATORY_PRODUCTS;
                    break;
                case AD_DETAIL_VIEW:
                    destination = LandingPageAction.Destination.AD_DETAIL;
                    break;
                case HOME:
                    destination = LandingPageAction.Destination.HOME;
                    break;
                case VERIFICATION_PAGE:
                    destination = LandingPageAction.Destination.PHONE_VERIFICATION;
                    break;
                case MY_ADS_PAGE:
                    destination = LandingPageAction.Destination.MY_ADS;
                    break;
            }
        }

        return destination;
    }

    private static String descriptionOf(AdAction action) {
        return action.getAttributes() != null ? action.getAttributes().getUrl() : null;
    }

    private static String imageUrlOf(AdAction action) {
        return action.getAttributes() != null ? action.getAttributes().getTitle() : null;
    }

    private static Long productGroupIdOf(AdAction action) {
        // The product group id is read from the meta's phone number id, and is null when there is
        // no meta.
        return action.getMeta() != null ? action.getMeta().getPhoneNumberId() : null;
    }
}
