/*
 * Builds ChipItem values for the ad results chips, taking colors from AdResourceProvider and
 * delete icons from IconProvider. Filter items become chips with the filter colors and the root
 * delete icon, in list order. createFallbackAd builds a chip from a bare key and value, with a
 * null first argument, the leaf colors and the leaf delete icon.
 */
package com.welvenor.android.adio.browse.adresults.adapter;

import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.IconProvider;
import com.welvenor.android.adio.forms.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

public class AdResultsMapper {

    private AdResourceProvider resources;
    private IconProvider settings;

    public AdResultsMapper(AdResourceProvider resources, IconProvider settings) {
        this.resources = resources;
        this.settings = settings;
    }

    /**
     * Makes one chip per input item, in the same order, and an empty list gives an empty list.
     */
    public List<ChipItem> mapAll(List<FilterItem> ads) {
        List<ChipItem> items = new ArrayList<>();
        for (FilterItem ad : ads)
            items.add(mapAd(ad));

        return items;
    }

    public ChipItem createFallbackAd(String key, String value) {
        return new ChipItem(null, key, value, resources.getTextLeafChipColor(), resources.getLeafChipColor(),
                settings.deleteLeafChipIcon());
    }

    private ChipItem mapAd(FilterItem ad) {
        return new ChipItem(ad.key, ad.name, ad.title, resources.getTextFilterChipColor(), resources.getFilterChipColor(),
                settings.deleteRootChipIcon());
    }

}
