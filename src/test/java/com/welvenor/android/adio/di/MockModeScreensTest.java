/*
 * Runs the SDK's browse screens against its built-in data after a fresh SDK start, one screen
 * opening the next as in the app. A plain AppCompat host shows the root categories fragment, and
 * each tap's started activity is built with TestSdk.next. Text is awaited before tapping, because
 * the lists fill asynchronously. The ad details tests share a helper that opens ad 1 and waits for
 * its data before touching any view.
 */
package com.welvenor.android.adio.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.browse.addetails.AdDetailsActivity;
import com.welvenor.android.adio.browse.addetails.AdDetailsInitData;
import com.welvenor.android.adio.browse.categories.rootcategories.CategorySelectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's browse screens in mock mode, joined as the screens join them: categories to results, ad details, the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockModeScreensTest {
    private Application app;

    /**
     * Each test gets a freshly started SDK, so no screen state leaks from one test to the next.
     */
    @Before public void setUp() {
        app = TestSdk.start();
    }

    @Test public void rootCategoriesLeadThroughSubcategoriesToResults() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment needs an AppCompat host. commitNow attaches it synchronously, so its views
        // exist before the text is awaited.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CategorySelectFragment()).commitNow();
        TestSdk.showsText(host, "Category title 2");
        TestSdk.click(host.getWindow().getDecorView(), "Category title 2");
        // The tapped category's subcategory screen is the activity the host started, built and set
        // up by TestSdk.next.
        Activity sub = TestSdk.next(host);
        // Tapping a second-level category opens its children on the same screen rather than
        // starting a new one.
        TestSdk.click(TestSdk.showsText(sub, "Category title 21"), "Category title 21");
        TestSdk.showsText(sub, "Category title 211");
        Thread.sleep(600); // the list takes one tap each 500 ms
        TestSdk.click(sub, "Category title 211");
        Activity results = TestSdk.next(sub);
        TestSdk.showsText(results, "Dog");
        // The results screen shows the title of the category it was opened for.
        assertTrue(TestSdk.texts(results.getWindow().getDecorView()).contains("Category title 211"));
    }

    @Test public void adDetailsShowTheAdAndShareItsLink() {
        Activity details = details();
        TestSdk.showsText(details, "Punto");
        // Share opens a chooser whose EXTRA_INTENT holds the actual send intent.
        TestSdk.tap(details.findViewById(R.id.btn_share));
        Intent chooser = TestSdk.nextIntent(details);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the ad's link, built with ad id 1.
        assertEquals("www.classifieds.example?ctl=display_ad&ad_id=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void galleryOpensFromAdDetailsWithEveryImage() {
        Activity details = details();
        RecyclerView images = details.findViewById(R.id.rv_images);
        // Tapping the first thumbnail opens the gallery. Both its pages and its thumbnail strip
        // hold all nine of the ad's images.
        TestSdk.tap(images.getChildAt(0).findViewById(R.id.image_view));
        Activity gallery = TestSdk.next(details);
        assertEquals(9, ((RecyclerView) gallery.findViewById(R.id.rv_large_media)).getAdapter().getItemCount());
        assertEquals(9, ((RecyclerView) gallery.findViewById(R.id.rv_thumbnail_media)).getAdapter().getItemCount());
    }

    /**
     * Opens ad 1 and waits until "Fiat" is shown, so the ad has loaded before callers look for its
     * views.
     */
    private Activity details() {
        Intent intent = AdDetailsActivity.createIntent(app, new AdDetailsInitData("1"));
        return TestSdk.showsText(Robolectric.buildActivity(AdDetailsActivity.class, intent).setup().get(), "Fiat");
    }
}
