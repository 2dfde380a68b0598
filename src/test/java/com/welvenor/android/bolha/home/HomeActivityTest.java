/*
 * Drives HomeActivity through its bottom bar, its root category list, the destinations that need
 * login, and the pages opened after an ad edit or a package pick. Each test starts from a new home
 * screen. Each later screen is built from the Intent the previous one started, so the chain
 * follows what a user taps. nextStarted is the shared step: it takes started activities off the
 * shadow's queue one at a time, so calls must follow the order in which screens start. Two tests
 * call logIn before setup so that home starts with a user.
 */
package com.welvenor.android.bolha.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivity;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageFactory;
import com.welvenor.android.adio.adprocessing.products.ProductsFragmentActivity;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.adresults.AdResultsActivity;
import com.welvenor.android.adio.browse.categories.subcategories.SubCategoriesActivity;
import com.welvenor.android.adio.service.AdAction;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.login.LoginActivity;
import com.welvenor.android.bolha.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestBase {

    @Test
    public void launchShowsTheTabsAndTheRootCategories() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        // Five bottom-bar items are expected, and the login test below treats nav_submit as the
        // middle one.
        assertEquals(5, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu().size());
        // The root categories arrive asynchronously, so the first title is awaited and the second
        // is asserted only once the list shows.
        await(() -> shows(home.findViewById(R.id.home_content), "Vehicles"));
        assertTrue(shows(home.findViewById(R.id.home_content), "Real estate"));

        // A listable root category offers to show all of its ads above its subcategories.
        TestSdk.click(home, "Vehicles");
        // The subcategory screen is built from the exact Intent the click started, so it receives
        // the extras that home sent.
        SubCategoriesActivity vehicles = Robolectric.buildActivity(SubCategoriesActivity.class,
            nextStarted(shadowOf(home), SubCategoriesActivity.class)).setup().get();
        await(() -> shows(vehicles.getWindow().getDecorView(), "Cars"));
        TestSdk.click(vehicles, "Show all");
        // The "Show all" row starts AdResultsActivity with browse params whose category must be
        // the parent that was tapped, not one of its subcategories.
        BrowseInstance.Params all = nextStarted(shadowOf(vehicles), AdResultsActivity.class)
            .getParcelableExtra("extra_browse_instance_data_params");
        assertEquals("Vehicles", all.getCategoryData().getCategoryTitle());
    }

    /**
     * Submit (the middle item) and the messaging tab need login: the destination waits for a
     * successful login, a cancelled one drops it, and once logged in a tab opens at once.
     */
    @Test
    public void aDestinationThatNeedsLoginOpensAfterIt() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        ShadowActivity shadow = shadowOf(home);

        // Selecting messaging while logged out starts LoginActivity instead of switching tabs. The
        // cancelled result must drop that destination, which the null check further down confirms.
        bar.setSelectedItemId(R.id.nav_messaging);
        shadow.receiveResult(nextStarted(shadow, LoginActivity.class), Activity.RESULT_CANCELED, null);
        bar.setSelectedItemId(R.id.nav_submit);
        Intent login = nextStarted(shadow, LoginActivity.class);
        // logIn runs before the OK result is delivered, so the session already holds a user when
        // home handles that result.
        logIn();
        shadow.receiveResult(login, Activity.RESULT_OK, null);

        // The pending destination is submit, the one chosen last, so AdProcessActivity starts and
        // the cancelled messaging tab does not.
        nextStarted(shadow, AdProcessActivity.class);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MESSAGING"));
        // With a user now logged in, the tab opens at once; the final null check shows that no
        // second login screen was started.
        bar.setSelectedItemId(R.id.nav_messaging);
        await(() -> home.getSupportFragmentManager().findFragmentByTag("MESSAGING") != null);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("MESSAGING").isVisible());
        assertNull(shadow.getNextStartedActivity());
    }

    /** After an edit, the landing page's "View your ad" opens the ad's site page from the home screen. */
    @Test
    public void theLandingPageOpensTheEditedAdsPage() throws Exception {
        logIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // The edit flow uses home as its context, and the landing page comes from the Intent the
        // edit screen started as it finished.
        AdProcessActivity edit = Robolectric.buildActivity(AdProcessActivity.class,
            AdProcessActivity.createEditIntent(home, "1003")).setup().get();
        AdFlow.shows(edit, "Skoda Octavia Combi");
        AdFlow.next(edit);
        await(edit::isFinishing);
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class,
            shadowOf(edit).getNextStartedActivity()).setup().get();

        // The button id comes from the SDK's R class, not the app's, because the landing page
        // layout belongs to the SDK.
        click(page.findViewById(com.welvenor.android.adio.R.id.btn_view_ad));
        // The web page is started from home, not from the landing page, and its URL is the base
        // URL followed by the ad path for id 1003.
        assertEquals(baseUrl() + "oglas-1003", nextStarted(shadowOf(home), WebViewActivity.class).getStringExtra("web_view_url"));
    }

    /**
     * A package picked on the stand-alone products screen opens the ad's page; a landing page
     * action that carries a page URL opens that URL.
     */
    @Test
    public void aPickedPackageOpensTheAdsPage() throws Exception {
        logIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        Activity products = Robolectric.buildActivity(ProductsFragmentActivity.class,
            ProductsFragmentActivity.createIntent(home, "11", "1003")).setup().get();
        // Picking a package opens the same ad page URL that the landing-page test expects.
        AdFlow.tap(products, "Select");
        assertEquals(baseUrl() + "oglas-1003", nextStarted(shadowOf(home), WebViewActivity.class).getStringExtra("web_view_url"));

        // An upsalePage action whose Link2 carries a URL is wrapped by LandingPageFactory and
        // posted on the shared RxBus. Home, which receives it from the bus, opens the action's own
        // URL rather than the ad page.
        AdAction promote = new AdAction();
        promote.setType("upsalePage");
        promote.setAttributes(new AdAction.Link2(baseUrl() + "izpostavi-1003", "Promote your ad"));
        AppComponent.getComponent().getRxBus().post(LandingPageFactory.fromDestination(promote, "1003", "submit", null));
        assertEquals(baseUrl() + "izpostavi-1003", nextStarted(shadowOf(home), WebViewActivity.class).getStringExtra("web_view_url"));
    }

    /**
     * Awaits a pending start, then removes it from the queue so the next call sees the following
     * one. It fails with AssertionError when the target class differs.
     */
    static Intent nextStarted(ShadowActivity shadow, Class<?> screen) throws InterruptedException {
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
