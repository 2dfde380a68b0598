/*
 * Converts AdResponse resources into Ad domain objects. The optional nested parts, which are tag,
 * formatted price and meta, are unpacked into flat fields with defaults when absent. Badge, style
 * and image are converted through Ad.Badge, AdHighlightStyle and AdImageMapper.
 */
package com.welvenor.android.adio.browse.adresults;

import java.util.ArrayList;
import java.util.List;

class AdResponseMapper {

    public static Ad toAd(AdResponse response) {
        String tagText = null;
        // 0 is the color fallback when there is no tag; as an ARGB int it is fully transparent
        // black.
        int tagBg = 0;
        int tagTextColor = 0;

        if (response.getTag() != null) {
            tagText = response.getTag().getText();
            // Both colors are dereferenced without a null check, so a present tag must carry
            // backgroundColor and textColor.
            tagBg = response.getTag().getBackgroundColor().toArgb();
            tagTextColor = response.getTag().getTextColor().toArgb();
        }

        String formattedPrice = null;
        String extendedPrice = null;

        if (response.getFormattedPrice() != null) {
            formattedPrice = response.getFormattedPrice().getPrimary();
            extendedPrice = response.getFormattedPrice().getSecondary();
        }

        // Missing meta leaves this false.
        boolean autoPresentAdDetails = false;

        if (response.getMeta() != null) {
            autoPresentAdDetails = response.getMeta().isAutoPresentAdDetails();
        }

        return new Ad(
                response.getId(),
                response.getTitle(),
                response.getDateCreated(),
                response.getAbstracts(),
                response.getPlace(),
                formattedPrice,
                extendedPrice,
                tagText,
                tagBg,
                tagTextColor,
                Ad.Badge.from(response.getBadge()),
                response.getFootnote(),
                AdHighlightStyle.from(response.getStyle()),
                autoPresentAdDetails,
                AdImageMapper.toSwitcher(response.getImage())
        );
    }

    /**
     * One Ad per response, in input order, into a new list.
     */
    public static List<Ad> toAds(List<AdResponse> responses) {
        List<Ad> ads = new ArrayList<>();

        for (AdResponse response : responses) {
            ads.add(toAd(response));
        }

        return ads;
    }
}
