/*
 * Home destinations, including ad submission, which has no bottom tab.
 */
package com.welvenor.android.bolha.home;

enum HomeNavigation {
    SUBMIT_AD,
    TAB_BROWSE_ADS,
    TAB_FAVORITES,
    TAB_MESSAGING,
    TAB_PROFILE;

    /**
     * Maps a five-slot bar position. Slot 2 is SUBMIT_AD, so the tabs after it shift: position 3
     * gives TAB_MESSAGING, whose BottomTab index is 2.
     */
    public static HomeNavigation from(int position) {
        switch (position) {
            case 0:
                return TAB_BROWSE_ADS;
            case 1:
                return TAB_FAVORITES;
            case 2:
                return SUBMIT_AD;
            case 3:
                return TAB_MESSAGING;
            case 4:
                return TAB_PROFILE;
            default:
                throw new IllegalArgumentException("Unknown position: " + position);
        }
    }
}
