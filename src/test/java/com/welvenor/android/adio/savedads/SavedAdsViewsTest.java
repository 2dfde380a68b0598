/*
 * Puts the saved-ads header and list views into a plain AppCompatActivity and fills the list
 * through a SavedAdsAdapter, after TestSdk.start has run. The header's search listener and the
 * adapter's save and click callbacks all append to one events list, so the final assertion fixes
 * their order: the search term, then the unsaved ad's state, then the id of the opened ad. The
 * edit callback records nothing, so an edit click would not show up in the list.
 */
package com.welvenor.android.adio.savedads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.browse.adresults.AdPresentableState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved-ads views a host app shows: header count and search, the list, unsaving and opening an ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedAdsViewsTest {

    @Test public void showsTheSavedAdsAndReportsSearchUnsaveAndOpen() {
        TestSdk.start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SavedAdsListHeaderView header = new SavedAdsListHeaderView(host);
        SavedAdsListView list = new SavedAdsListView(host);
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(list);
        host.setContentView(root);

        List<Object> events = new ArrayList<>();
        header.setOnSearchTermUpdatedListener(events::add);
        // A count of 2 appears in the header as the text "2 saved ads".
        header.setTotalSavedAdsCount(2);
        SavedAdsAdapter adapter = new SavedAdsAdapter(host, new SavedAdsAdapter.SavedAdListener() {
            @Override public void onSaveToggled(AdPresentableState state) { events.add(state); }
            @Override public void onAdClicked(String adId) { events.add(adId); }
            @Override public void onEditClicked(AdPresentableState state) { }
        });
        // The RecyclerView inside SavedAdsListView gets its layout manager here, and rows are laid
        // out only once it has one.
        RecyclerView ads = list.findViewById(R.id.rv_saved_ads);
        ads.setLayoutManager(new LinearLayoutManager(host));
        ads.setAdapter(adapter);
        // Both ads come from saved, which marks them selected, so each row starts as a saved ad.
        adapter.setItems(Arrays.asList(saved("1001", "Volkswagen Golf 1.6 TDI"), saved("1002", "Renault Clio 1.2")));
        TestSdk.showsText(host, "Renault Clio 1.2");
        TestSdk.showsText(host, "2 saved ads");

        ((android.widget.EditText) header.findViewById(R.id.search_term)).setText("clio");
        ImageView star = ads.getChildAt(0).findViewById(R.id.iv_save);
        // Tapping the star of the first row, ad "1001", switches it to the unsaved icon and
        // reports the toggle.
        TestSdk.tap(star);
        assertEquals(R.drawable.adio_icn_save_unsaved, shadowOf(star.getDrawable()).getCreatedFromResId());
        // Waits until both the search term and the toggle have arrived before tapping the second
        // row, so the click on "1002" is recorded last.
        TestSdk.waitFor(() -> events.size() == 2);
        TestSdk.tap(ads.getChildAt(1).findViewById(R.id.cv_root));
        assertEquals(Arrays.asList("clio", new AdPresentableState("1001", true, "", 0), "1002"), events);
    }

    /**
     * Builds a saved ad with the given id and title, marked selected.
     */
    private static SavedAdPresentable saved(String adId, String title) {
        SavedAdPresentable ad = new SavedAdPresentable();
        ad.setAdId(adId);
        ad.setTitle(title);
        ad.setSelected(true);
        return ad;
    }
}
