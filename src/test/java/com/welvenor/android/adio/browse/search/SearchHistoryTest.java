/*
 * Saves terms through the repository that backs the search screen's history and reads them back.
 * The history keeps at most ten terms, newest first, and saving a term that is already there moves
 * it to the front instead of adding a copy. Each save is awaited before the next one, so the order
 * is fixed.
 */
package com.welvenor.android.adio.browse.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.TestSdk;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search history as the search screen keeps it: ten terms, newest first, a term searched again moved up, and clear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    @Test public void keepsTheTenLatestTermsNewestFirstAndClears() {
        TestSdk.start();
        SearchRepository history = new SearchRepositoryImpl(AppComponent.getComponent().getSearchHistoryStorage());
        // After saving terms 1 to 11, the history holds 11 down to 2, and term 1 has dropped out
        // as the eleventh.
        for (int i = 1; i <= 11; i++) {
            history.saveTerm("term " + i).blockingAwait();
        }
        // Saving term 5 again moves it to the front without a duplicate, so the history keeps ten
        // entries, and term 2 is still the last.
        history.saveTerm("term 5").blockingAwait();
        assertEquals(Arrays.asList("term 5", "term 11", "term 10", "term 9", "term 8", "term 7", "term 6", "term 4", "term 3", "term 2"),
            history.loadTerms().blockingGet());

        // Clearing leaves an empty list, not null.
        history.clearHistory().blockingAwait();
        assertEquals(Collections.emptyList(), history.loadTerms().blockingGet());
    }
}
