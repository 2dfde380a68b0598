/*
 * Turns image variation responses into AdImageVariation values and wraps them in a
 * ClosestItemSelector. toSwitcher reads the image's variations and converts each one in order
 * through toVariations and toVariation. It then builds a selector that scores each variation by
 * its width and labels it by its URL, so asking the selector for a size yields a URL.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.utils.ClosestItemSelector;

import java.util.ArrayList;
import java.util.List;

public final class AdImageMapper {

    public static AdImageVariation toVariation(ImageVariationResponse response) {
        return new AdImageVariation(
                response.getId(),
                response.getUrl(),
                response.getWidth(),
                response.getHeight(),
                response.getName(),
                response.getFormat()
        );
    }

    /**
     * Keeps input order and size, one variation per response; a null list throws
     * NullPointerException at responses.size().
     */
    public static List<AdImageVariation> toVariations(List<ImageVariationResponse> responses) {
        List<AdImageVariation> variations = new ArrayList<>(responses.size());

        for (ImageVariationResponse response : responses) {
            variations.add(toVariation(response));
        }

        return variations;
    }

    public static ClosestItemSelector<AdImageVariation> toSwitcher(AdImage image) {
        // A null image or a null variation list leaves this empty list, so a selector is still
        // returned, just with no items.
        List<AdImageVariation> variations = new ArrayList<>();

        if (image != null) {
            List<ImageVariationResponse> legacyVariations = image.getVariations();

            if (legacyVariations != null) {
                variations = toVariations(legacyVariations);
            }
        }

        // getScore and getLabel delegate to scoreOf and labelOf, making width the score the
        // selector compares and the URL the label it hands back.
        return new ClosestItemSelector<AdImageVariation>(variations) {
            @Override protected String getLabel(AdImageVariation adImageVariation) {
                return labelOf(adImageVariation);
            }

            @Override protected int getScore(AdImageVariation adImageVariation) {
                return scoreOf(adImageVariation);
            }

            protected int scoreOf(AdImageVariation item) {
                return item.getWidth();
            }

            protected String labelOf(AdImageVariation item) {
                return item.getUrl();
            }
        };
    }
}
