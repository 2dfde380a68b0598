package com.welvenor.android.adio.database;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.adresults.SeenAd;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.forms.model.FormMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seen_ads table of "adio-db" (job 16): a tapped ad stays seen after a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdioDatabaseTest {

    @Test public void tappedAdStaysSeenAfterARestart() throws Exception {
        Application app = TestSdk.start();
        BrowseInstance.Params params = new BrowseInstance.Params(new CategoryData("211", "Category title 211"), null, FormMode.BROWSE);
        Activity results = Robolectric.buildActivity(AdResultsActivity.class, AdResultsActivity.createIntent(app, params)).setup().get();
        TestSdk.click(TestSdk.showsText(results, "Dog"), "Dog");
        TestSdk.waitFor(() -> !seenIds().isEmpty());

        TestSdk.start();
        assertEquals(Collections.singletonList("1"), seenIds());
    }

    private static List<String> seenIds() {
        List<String> ids = new ArrayList<>();
        try {
            // Room refuses queries on the main thread.
            for (SeenAd ad : Executors.newSingleThreadExecutor().submit(() -> AppComponent.getBrowseComponent().seenAdsDao().getSeenAds()).get()) {
                ids.add(ad.getAdId());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return ids;
    }
}
