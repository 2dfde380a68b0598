/*
 * Covers LegacyWebActivity, the screen that shows site pages with an "iosHooks" JsBridge. It is
 * reached either from the home menu's category list or through createIntent. Tests call the bridge
 * as a page script would and idle the main looper before checking, since the bridge's effects run
 * on the UI thread. showCategories is public and static so that XitiTrackerTest can reuse it to
 * produce a screen view.
 */
package com.welvenor.android.bolha.ui;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LegacyWebActivityTest extends AppTestBase {

    /** The home menu's category list opens a category's site page, whose "iosHooks" bridge calls the screen. */
    @Test
    public void aCategoryOpensItsSitePageWithTheBridge() throws Exception {
        HomeActivity home = showCategories();
        ListView list = home.findViewById(R.id.lv_categories);
        // Position 1 is clicked with its own child view and item id, as a real tap passes them,
        // and the started Intent carries the category's title and URL as extras.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("Vehicles", page.getStringExtra("web_view_title"));

        LegacyWebActivity web = Robolectric.buildActivity(LegacyWebActivity.class, page).setup().get();
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.webview));
        // The page must load the Intent's URL with additional HTTP headers that include platform.
        assertEquals(page.getStringExtra("web_view_url"), view.getLastLoadedUrl());
        assertTrue(view.getLastAdditionalHttpHeaders().containsKey("platform"));
        JsBridge hooks = (JsBridge) view.getJavascriptInterface("iosHooks");
        // A title set through the bridge replaces the action bar title only after the looper runs.
        hooks.setCurrentPageTitle("Golf VII");
        ShadowLooper.idleMainLooper();
        assertEquals("Golf VII", web.getSupportActionBar().getTitle());
    }

    /** A page's AdMob banner shows in its slot until hidden; its full-screen banner opens and closes itself. */
    @Test
    public void pageBannersShowAndClose() throws Exception {
        LegacyWebActivity web = Robolectric.buildActivity(LegacyWebActivity.class,
            LegacyWebActivity.createIntent(RuntimeEnvironment.getApplication(), "Sport", baseUrl() + "kategorija-5")).setup().get();
        JsBridge hooks = (JsBridge) shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("iosHooks");
        ViewGroup bottom = web.findViewById(R.id.banner_container_bottom);

        // The slot name "bottom" targets banner_container_bottom, where the unit's label appears.
        // Hiding the same slot must leave that container empty.
        hooks.setAdMobBanner("unit-7", "bottom");
        await(() -> shows(bottom, "Ad unit-7"));
        hooks.hideAdMobBanner("bottom");
        ShadowLooper.idleMainLooper();
        assertEquals(0, bottom.getChildCount());

        // The full-screen banner opens as a separate WebBannerActivity, which loads the given URL
        // in its own WebView.
        hooks.showFullScreenBanner(baseUrl() + "banner");
        ShadowLooper.idleMainLooper();
        Intent banner = shadowOf(web).getNextStartedActivity();
        WebBannerActivity full = Robolectric.buildActivity(WebBannerActivity.class, banner).setup().get();
        ShadowWebView view = shadowOf((WebView) full.findViewById(R.id.webview));
        assertEquals(baseUrl() + "banner", view.getLastLoadedUrl());
        // The close hook's class is not known at this point, so its method is looked up by name
        // and made accessible before it is invoked. The banner screen must then be finishing.
        Object closeHook = view.getJavascriptInterface("iosHooks");
        java.lang.reflect.Method close = closeHook.getClass().getMethod("closeFullScreenBanner");
        close.setAccessible(true);
        close.invoke(closeHook);
        assertTrue(full.isFinishing());
    }

    /** Home with the site's category list shown from its menu, once both category lists have loaded. */
    public static HomeActivity showCategories() throws InterruptedException {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowActivity shadow = shadowOf(home);
        shadow.clickMenuItem(R.id.action_categories);
        // The view and its content are awaited together, because the list may not exist until the
        // menu's screen is inflated and Sport shows only once the categories have loaded.
        await(() -> home.findViewById(R.id.lv_categories) != null && shows(home.findViewById(R.id.lv_categories), "Sport"));
        return home;
    }
}
