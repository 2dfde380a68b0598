/*
 * Checks that the category map cache answers lookups from a map fetched from the API after the SDK
 * starts. It keeps that map when a later SDK start cannot fetch a new one.
 */
package com.welvenor.android.adio.category;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.TestSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The category ids of the tracking events come from the API's map, which is kept when a later fetch fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CategoryMapCacheTest {

    @Test public void fetchedMapIsUsedAndKeptWhenTheNextFetchFails() {
        TestSdk.start();
        CategoryMapCache cache = AppComponent.getComponent().getCategoryMapCache();
        // An unknown key yields -1 rather than null or an error.
        assertEquals(Integer.valueOf(-1), cache.getIndex("unknown"));
        // The fetch runs asynchronously after start, so the test waits until key "2" maps to 170.
        TestSdk.waitFor(() -> cache.getIndex("2") == 170);

        // Restarts the SDK against a server that cannot be reached, so this start's fetch fails.
        TestSdk.start("http://localhost:1/", false);
        // A freshly obtained component still answers 170, so the earlier map outlives the restart
        // and the failed fetch.
        assertEquals(Integer.valueOf(170), AppComponent.getComponent().getCategoryMapCache().getIndex("2"));
    }
}
