/*
 * Applies per-user state to the ads of a results page in place and returns the same page object.
 * applySavedState sets saved and note from a saved ads collection and seen from a set of ids.
 * applyDismissedState marks every ad unsaved with an empty note and sets only seen. Both write
 * every flag on every ad, so values from earlier runs are overwritten.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.savedads.SavedAd;
import com.welvenor.android.adio.savedads.SavedAds;

import java.util.List;
import java.util.Map;
import java.util.Set;

class SavedAdsStateApplier {
    static AdResultsPage applySavedState(
            AdResultsPage adResultsPage,
            SavedAds savedAds,
            Set<String> dismissedAdIds
    ) {
        Set<String> savedAdIds = savedAds.getAdIds();
        Map<String, SavedAd> adsById = savedAds.getAdsById();
        List<Ad> ads = adResultsPage.getAds();

        for (Ad ad : ads) {
            String adId = ad.getId();
            if (savedAdIds.contains(adId)) {
                ad.setSaved(true);
                // Requires adsById to hold every id reported by getAdIds, since the lookup result
                // is used without a null check.
                ad.setNote(adsById.get(adId).getNote());
            } else {
                ad.setSaved(false);
                ad.setNote("");
            }
            // An ad counts as seen exactly when its id is in the dismissed set.
            if (dismissedAdIds.contains(adId)) {
                ad.setSeen(true);
            } else {
                ad.setSeen(false);
            }
        }

        return adResultsPage;
    }

    static AdResultsPage applyDismissedState(
            AdResultsPage adResultsPage,
            Set<String> dismissedAdIds
    ) {
        List<Ad> ads = adResultsPage.getAds();

        for (Ad ad : ads) {
            String adId = ad.getId();
            // No saved state exists here, so each ad is reset to unsaved with an empty note.
            ad.setSaved(false);
            ad.setNote("");
            if (dismissedAdIds.contains(adId)) {
                ad.setSeen(true);
            } else {
                ad.setSeen(false);
            }
        }

        return adResultsPage;
    }
}
