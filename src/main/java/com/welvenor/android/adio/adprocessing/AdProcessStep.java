/*
 * Steps of the ad flow; getName and fromName turn each step into its constant name and back, so a
 * step can be stored as a string.
 */
package com.welvenor.android.adio.adprocessing;

public enum AdProcessStep {
    CATEGORY_SELECT_PRIMARY,
    IMAGE_UPLOAD,
    IMAGE_UPLOAD_PHOTO_RECOGNITION,
    PHOTO_RECOGNITION,
    CATEGORY_SELECT_SECONDARY,
    FORM;

    public static AdProcessStep fromName(String name) {
        return AdProcessStep.valueOf(name);
    }

    public String getName() {
        return name();
    }
}
