/*
 * Turns Ad domain objects into AdItem view models for the results list. It formats the creation
 * date, joins the abstracts, chooses a price text, picks an image URL for the avatar size and
 * selects the background and overlay resources.
 */
package com.welvenor.android.adio.browse.adresults;

import android.text.TextUtils;

import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.utils.ClosestItemSelector;
import com.welvenor.android.adio.utils.StringUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

final class AdViewModelMapper {

    public static AdItem toAdItem(
            Ad ad,
            int avatarSize,
            AdResourceProvider resourceProvider,
            DateFormat outDateFormat
    ) {
        return new AdItem(
                ad.getId(),
                outDateFormat.format(ad.getDateCreated()),
                ad.getTitle(),
                ad.getAbstracts() == null ? "" : TextUtils.join(" | ", ad.getAbstracts()),
                ad.getPlace(),
                StringUtils.isBlank(ad.getFormattedPrice()) ? ad.getFootnote() : ad.getFormattedPrice(),
                ad.getExtendedPrice(),
                ad.getTagText(),
                ad.getTagBackgroundColor(),
                ad.getTagTextColor(),
                ad.isSaved(),
                ad.getNote(),
                ad.getBadge() != Ad.Badge.NONE,
                imageLabel(ad.getImageSelector(), avatarSize),
                (ad.getStyle() == AdHighlightStyle.HIGHLIGHTED)
                        ? resourceProvider.getAdResultFeaturedBackground()
                        : resourceProvider.getAdResultNormalBackground(),
                ad.isSeen()
                        ? resourceProvider.getSeenStatusOverlay()
                        : resourceProvider.getNotSeenStatusOverlay()
        );
    }

    /**
     * One AdItem per Ad, in input order.
     */
    public static List<AdItem> toAdItems(
            List<Ad> ads,
            int avatarSize,
            AdResourceProvider resourceProvider,
            DateFormat outDateFormat
    ) {
        List<AdItem> viewModels = new ArrayList<>();

        for (Ad ad : ads) {
            viewModels.add(
                    toAdItem(ad, avatarSize, resourceProvider, outDateFormat)
            );
        }

        return viewModels;
    }

    /**
     * Guards against a null selector before calling selectClosest.
     */
    private static String imageLabel(ClosestItemSelector<AdImageVariation> switcher, int size) {
        return switcher != null ? switcher.selectClosest(size) : null;
    }
}
