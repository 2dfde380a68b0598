package com.welvenor.android.adio.browse.adresults;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.TestSdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seen-ads store the results read (job 16): an ad seen again stays one entry, and reads follow new marks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeenAdsStoreTest {

    @Test public void marksEachAdOnceAndReadsTheMarksMadeSinceTheLastRead() {
        TestSdk.start();
        SeenAdsRepository seen = new SeenAdsRepositoryImpl(AppComponent.getBrowseComponent().seenAdsDao());
        assertEquals(Collections.emptySet(), seen.getSeenAdIds().subscribeOn(Schedulers.io()).blockingGet());

        // Room refuses the main thread, so the store works on io as the use cases run it.
        seen.markAdSeen("1001").subscribeOn(Schedulers.io()).blockingAwait();
        seen.markAdSeen("1001").subscribeOn(Schedulers.io()).blockingAwait();
        seen.markAdSeen("1002").subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(new HashSet<>(Arrays.asList("1001", "1002")), seen.getSeenAdIds().subscribeOn(Schedulers.io()).blockingGet());
    }
}
