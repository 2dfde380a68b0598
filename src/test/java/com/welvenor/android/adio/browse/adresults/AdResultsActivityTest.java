/*
 * Exercises AdResultsActivity against the StubServer run by AppTestBase, with helpers that other
 * tests reuse. start builds a browse or search intent and waits for the first page, and ads, total
 * and chips read the list, the count label and the filter chips. The tests page and refresh the
 * list, apply filters from FilterActivity and drop them by their chips, recover from a stopped
 * server, save an ad after logging in, and mark a tapped ad as seen. Results from other activities
 * are passed back by hand through Robolectric's shadows, and await polls until the asynchronous
 * loads settle.
 */
package com.welvenor.android.adio.browse.adresults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.filter.FilterActivity;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.savedads.SavedAdMapperKt;
import com.welvenor.android.adio.savedads.SavedAds;
import com.welvenor.android.adio.utils.ui.IconEditText;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.home.HomeActivity;
import com.welvenor.android.bolha.login.LoginActivity;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The ad results screen against the stand-in server (24 ads, 5 of them cars, 20 a page). */
@RunWith(RobolectricTestRunner.class)
public class AdResultsActivityTest extends AppTestBase {

    /**
     * Same as start, but it returns the activity itself for tests that do not drive its life
     * cycle.
     */
    public static AdResultsActivity open(String categoryId, String title, String term) throws Exception {
        return start(categoryId, title, term).get();
    }

    /** Starts the results and waits for their first page; the controller drives their life cycle. */
    public static ActivityController<AdResultsActivity> start(String categoryId, String title, String term) throws Exception {
        // A null term browses the category, and any other term runs a search in it.
        BrowseInstance.Params params = new BrowseInstance.Params(new CategoryData(categoryId, title), term,
            term == null ? FormMode.BROWSE : FormMode.SEARCH);
        Intent intent = AdResultsActivity.createIntent(RuntimeEnvironment.getApplication(), params);
        ActivityController<AdResultsActivity> controller = Robolectric.buildActivity(AdResultsActivity.class, intent).setup();
        // The progress layout is gone once the first load has ended, whether it ended with ads,
        // with the empty state or with an error.
        await(() -> controller.get().findViewById(R.id.progress_layout).getVisibility() == View.GONE);
        shows(controller.get().getWindow().getDecorView(), "");
        return controller;
    }

    /** Lets a frame pass (the lists post their updates to the next frame), then looks. */
    public static boolean showsAfterAFrame(View view, String text) {
        // Idling the main looper for 20 ms runs the callbacks posted for the next frame, so the
        // list shows its latest data.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return shows(view, text);
    }

    public static RecyclerView ads(Activity results) {
        return results.findViewById(R.id.rv_ads);
    }

    static String total(Activity results) {
        return ((TextView) results.findViewById(R.id.tv_total_ad_count)).getText().toString();
    }

    static RecyclerView chips(Activity results) {
        return results.findViewById(R.id.rv_chips);
    }

    @Test
    public void pagesThroughTheResultsSwitchesToGridAndRefreshes() throws Exception {
        AdResultsActivity results = open("0", "All", null);
        // The first page holds 20 of the 24 ads, while the label already shows the full total.
        assertEquals(20, ads(results).getAdapter().getItemCount());
        assertEquals("24 ads", total(results));
        assertEquals(0, chips(results).getAdapter().getItemCount());

        // Scrolling to the last loaded row fetches the next page, which adds the remaining 4 for
        // 24.
        ads(results).scrollToPosition(19);
        await(() -> ads(results).getAdapter().getItemCount() == 24);

        GridLayoutManager grid = (GridLayoutManager) ads(results).getLayoutManager();
        // Before the toggle, item 0 takes two spans; after the grid menu item, each item takes
        // one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        shadowOf(results).clickMenuItem(R.id.grid_change_menu_item);
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(0));

        // A refresh reloads from the first page, so the list drops back to 20 of 24 and the total
        // stays the same.
        results.presenter.onRefresh();
        await(() -> ads(results).getAdapter().getItemCount() == 20);
        assertEquals("24 ads", total(results));
    }

    @Test
    public void appliedFiltersNarrowTheResultsUntilTheirChipIsRemoved() throws Exception {
        AdResultsActivity results = open("11", "Cars", null);
        assertEquals("5 ads", total(results));
        // The Cars results open with one chip already, while All had none.
        assertEquals(1, chips(results).getAdapter().getItemCount());

        click(results.findViewById(R.id.filter_button));
        Intent filterIntent = shadowOf(results).getNextStartedActivity();
        Activity filters = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        shows(filters.getWindow().getDecorView(), "");
        ((EditText) filters.findViewById(R.id.tiw_min).findViewById(R.id.text_input_suffix_edit_text)).setText("6000");
        // Lets the edit reach the form before the next field is touched.
        showsAfterAFrame(filters.getWindow().getDecorView(), "");
        // The first IconEditText opens a choice dialog, in which Ljubljana is then picked.
        TestSdk.tap(TestSdk.shown(filters.getWindow().getDecorView(), IconEditText.class).get(0));
        TestSdk.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ljubljana");
        click(filters.findViewById(R.id.btn_filter_submit));
        // Only the result code is passed back, with no data, so the results must reload with the
        // chosen filters from that code alone.
        shadowOf(results).receiveResult(filterIntent, shadowOf(filters).getResultCode(), null);
        // A minimum of 6000 together with Ljubljana leaves 2 of the 5 cars.
        await(() -> "2 ads".equals(total(results)));
        assertEquals(2, ads(results).getAdapter().getItemCount());
        assertTrue(shows(chips(results), "6000"));
        // A choice's chip shows its label.
        assertTrue(shows(chips(results), "Ljubljana"));

        // Removing the chip at position 2 drops the Ljubljana filter and widens the result to 4
        // ads. Removing chip 0 afterwards finishes the screen.
        cancelChip(results, 2);
        await(() -> "4 ads".equals(total(results)));
        assertFalse(shows(chips(results), "Ljubljana"));
        cancelChip(results, 0);
        assertTrue(results.isFinishing());
    }

    private static void cancelChip(Activity results, int position) {
        View chip = chips(results).getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP one pixel inside the chip's right edge and one below its top is the
        // touch the test relies on to remove the chip.
        chip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, chip.getWidth() - 1, 1, 0));
    }

    @Test
    public void showsTheEmptyStateAndRetriesAfterAnError() throws Exception {
        // A search term that matches nothing shows the empty layout and the label "0 ads".
        AdResultsActivity empty = open("0", "All", "no such ad");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_ads_list_layout).getVisibility());
        assertEquals("0 ads", total(empty));

        // With the server stopped, the next open fails and shows the error layout instead of ads.
        StubServer.stop();
        AdResultsActivity results = open("11", "Cars", null);
        assertEquals(View.VISIBLE, results.findViewById(R.id.error_layout).getVisibility());
        // Restarts on the same port: the pattern removes everything up to the last colon and every
        // slash, which leaves only the port digits of the base url.
        StubServer.start(Integer.parseInt(baseUrl().replaceAll(".*:|/", "")));
        click(results.findViewById(R.id.btn_retry));
        await(() -> ads(results).getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, results.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void savingLoggedOutAsksForLoginFirstAndSavesOnceLoggedIn() throws Exception {
        Robolectric.setupActivity(HomeActivity.class);
        AdResultsActivity results = open("11", "Cars", null);
        View star = ads(results).getChildAt(0).findViewById(R.id.iv_save);

        click(star);
        // Login is cancelled, so the ad must stay unsaved.
        shadowOf(results).receiveResult(loginRequest(results), Activity.RESULT_CANCELED, null);
        assertFalse(saved(results));

        click(star);
        // The request is taken before logIn so that its intent can be answered with RESULT_OK
        // afterwards, which lets the pending save go through.
        Intent login = loginRequest(results);
        logIn();
        shadowOf(results).receiveResult(login, Activity.RESULT_OK, null);
        await(() -> saved(results));
        // The star alone could reflect local state only, so the server's list is checked as well.
        await(() -> savedAdIds().contains("1001"));

        click(star);
        await(() -> !savedAdIds().contains("1001"));
        // Saved again and unsaved right after, it shows unsaved when the results open again.
        click(star);
        await(() -> savedAdIds().contains("1001"));
        click(star);
        await(() -> !savedAdIds().contains("1001"));
        // A freshly opened results screen must show the ad as unsaved after the quick save and
        // unsave.
        assertFalse(saved(open("11", "Cars", null)));
    }

    /** The ads that the server holds as saved, read past the app's cache of them. */
    private static Set<String> savedAdIds() {
        // Fetches the saved ads synchronously through the JSON API and reduces them to their ids.
        return new SavedAds(SavedAdMapperKt.mapToSavedAds(
            AppComponent.getComponent().getJsonResourceApi().fetchSavedAds().blockingGet().get())).getAdIds();
    }

    private static Intent loginRequest(Activity results) throws Exception {
        await(() -> shadowOf(results).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(results).getNextStartedActivityForResult();
        // The save starts the login screen for a result with request code 3.
        assertEquals(3, request.requestCode);
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        return request.intent;
    }

    private static boolean saved(Activity results) {
        showsAfterAFrame(ads(results), "");
        ImageView star = ads(results).getChildAt(0).findViewById(R.id.iv_save);
        // Saved and unsaved are told apart by the resource the star's drawable was created from.
        return shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.adio_icn_save_saved;
    }

    @Test
    public void aTappedAdIsMarkedSeenFromThenOn() throws Exception {
        // The seen colour comes from the same resource provider that the rows use, so a change of
        // colour there does not break the test.
        int seen = AppComponent.getComponent().getAdResourceProvider().getSeenStatusOverlay();
        AdResultsActivity results = open("11", "Cars", null);
        assertTrue(overlay(ads(results).getChildAt(1)) != seen);

        click(ads(results).getChildAt(1));
        assertEquals(seen, overlay(ads(results).getChildAt(1)));
        // The seen mark survives into a newly opened results screen and stays on the tapped row
        // only, while row 0 keeps its normal colour.
        assertEquals(seen, overlay(ads(open("11", "Cars", null)).getChildAt(1)));
        assertTrue(overlay(ads(results).getChildAt(0)) != seen);
    }

    private static int overlay(View row) {
        showsAfterAFrame(row, "");
        // The overlay is read as the colour of the row root's ColorDrawable background, after a
        // frame so the rebind has happened.
        return ((ColorDrawable) row.findViewById(R.id.layout_root).getBackground()).getColor();
    }
}
