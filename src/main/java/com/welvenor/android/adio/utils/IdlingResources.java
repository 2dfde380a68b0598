/*
 * Holds three static resource instances created once at class load and shared for the process.
 * Only the ToggleNotifier instance has a getter; the two named ones get fixed name strings.
 */
package com.welvenor.android.adio.utils;

public class IdlingResources {

    private static ToggleNotifier countingResource =
            new com.welvenor.android.adio.utils.ToggleNotifier();

    private static NamedCounter simpleCountingResource =
            new NamedCounter("SimpleCountingIdlingResource");

    private static NamedFlag imagesViewPagerResource =
            new NamedFlag("ImagesViewPagerIdlingResource");

    public static com.welvenor.android.adio.utils.ToggleNotifier getCountingIdlingResource() {
        return countingResource;
    }
}
