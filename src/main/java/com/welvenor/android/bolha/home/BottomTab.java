package com.welvenor.android.bolha.home;

/**
 * Bottom-bar tabs, each with an index. from maps a tab navigation to its tab and throws for
 * SUBMIT_AD, which has no tab.
 */
enum BottomTab {
    BROWSE_ADS(0),
    FAVORITES(1),
    MESSAGING(2),
    PROFILE(3);

    /**
     * Indices run 0 to 3 and differ from HomeNavigation positions, where 2 is SUBMIT_AD.
     */
    int value;

    BottomTab(int value) {
        this.value = value;
    }

    static BottomTab from(HomeNavigation navigation) {
        switch (navigation) {
            case TAB_BROWSE_ADS:
                return BROWSE_ADS;
            case TAB_FAVORITES:
                return FAVORITES;
            case TAB_MESSAGING:
                return MESSAGING;
            case TAB_PROFILE:
                return PROFILE;
            default:
                throw new IllegalArgumentException("No mapping for navigation: " + navigation);
        }
    }
}
