/*
 * Holds one AnalyticsSettings and one GemiusSettings together, both fixed at construction; the
 * constructor checks neither, so either may be null.
 */
package com.welvenor.android.adio.category;

import com.welvenor.android.adio.analytics.AnalyticsSettings;
import com.welvenor.android.adio.audience.GemiusSettings;

public class CategoryPair {

    private final AnalyticsSettings analyticsSettings;
    private final GemiusSettings gemiusSettings;

    public CategoryPair(AnalyticsSettings analyticsSettings, GemiusSettings gemiusSettings) {
        this.analyticsSettings = analyticsSettings;
        this.gemiusSettings = gemiusSettings;
    }

    public AnalyticsSettings getAnalyticsSettings() {
        return analyticsSettings;
    }

    public GemiusSettings getGemiusSettings() {
        return gemiusSettings;
    }
}
