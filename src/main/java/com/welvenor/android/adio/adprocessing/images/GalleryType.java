/*
 * Names the two image galleries; toString returns the hyphenated value, e.g. "main-gallery".
 */
package com.welvenor.android.adio.adprocessing.images;

public enum GalleryType {

    MAIN_GALLERY("main-gallery"),
    GROUND_PLAN_GALLERY("ground-plan-gallery");

    private String value;

    GalleryType(String val) {
        value = val;
    }

    @Override
    public String toString() {
        return value;
    }
}
