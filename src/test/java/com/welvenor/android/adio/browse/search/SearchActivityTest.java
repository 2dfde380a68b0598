/*
 * Drives the search screen as the results screen opens it and checks both sides of the round trip.
 * The results activity starts the search with its current term and waits for a result. A submitted
 * term becomes the results' new term and their new list, and it is saved to history. The test
 * hands the result back and steps both lifecycles in the order the system would, because a
 * hand-built Robolectric activity gets neither on its own. A later search screen shows that term
 * in its history, where it can be deleted.
 */
package com.welvenor.android.adio.browse.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.adresults.AdResultsActivityTest;
import com.welvenor.android.bolha.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Searching from the results screen against the stand-in server: suggestions, submit, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestBase {

    @Test
    public void aSearchFromSearchResultsReplacesTheirTermAndIsKeptInTheHistory() throws Exception {
        // One results controller is kept for the whole test, so the same activity receives the
        // search result and is checked afterwards.
        ActivityController<AdResultsActivity> controller = AdResultsActivityTest.start("0", "All", "golf");
        AdResultsActivity results = controller.get();
        // The list starts at exactly one ad, so the later check of one ad shows the list was
        // replaced and not appended to.
        assertEquals(1, AdResultsActivityTest.ads(results).getAdapter().getItemCount());
        click(results.findViewById(R.id.tv_search));
        // The search intent is taken from the shadow rather than launched, so the test builds the
        // search activity itself and can later pass this same intent to receiveResult.
        Intent searchIntent = shadowOf(results).getNextStartedActivity();
        // The results are paused before the search is set up and stopped only after it, which
        // follows the system's order when one activity opens over another.
        controller.pause();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        controller.stop();
        EditText query = search.findViewById(R.id.et_search_query);
        // The search field is filled with the results' current term.
        assertEquals("golf", query.getText().toString());

        query.setText("yam");
        // Typing only a prefix already brings up the full suggestion, which loads asynchronously,
        // hence the wait.
        await(() -> shows(search.findViewById(R.id.rv_search_suggestions), "Yamaha MT-07"));
        query.setText("yamaha");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Submitting from the keyboard finishes the search screen and leaves its result code and
        // intent on the shadow.
        assertTrue(search.isFinishing());
        // Back on the results, as the system returns to them (their exit transition ends when they stop).
        controller.restart();
        // Robolectric never delivers results between hand-built activities, so the search's code
        // and intent are passed back by hand, between restart and resume as the system does it.
        shadowOf(results).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        controller.resume();
        // The new ads arrive asynchronously and need a drawn frame before their rows exist, hence
        // the wait.
        await(() -> AdResultsActivityTest.showsAfterAFrame(AdResultsActivityTest.ads(results), "Yamaha MT-07"));
        assertEquals("yamaha", ((TextView) results.findViewById(R.id.tv_search)).getText().toString());
        // Still one ad, now the Yamaha, so the old list was replaced.
        assertEquals(1, AdResultsActivityTest.ads(results).getAdapter().getItemCount());

        // A new search screen opened with an empty term reads the saved history from storage.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), "", true)).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        await(() -> shows(history, "yamaha"));
        // The first history row is the only one, so its delete button removes the term that was
        // just submitted.
        click(history.getChildAt(0).findViewById(R.id.iv_delete_search_term));
        await(() -> history.getAdapter().getItemCount() == 0);
        assertFalse(shows(history, "yamaha"));
    }
}
