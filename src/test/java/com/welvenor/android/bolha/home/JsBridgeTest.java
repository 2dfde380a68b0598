/*
 * Checks that the JsBridge registered as "Android" in a home web tab turns page calls into
 * home-screen actions. The bridge is taken from the favorites tab's WebView through the shadow's
 * registered interfaces and is called directly, as a page script would. Some calls post their work
 * to the main looper, so the test idles the looper before checking what started. The forced logout
 * at the end shows that home drops the tabs that need a user.
 */
package com.welvenor.android.bolha.home;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.login.LoginActivity;
import com.welvenor.android.bolha.ui.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static com.welvenor.android.bolha.home.HomeActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends AppTestBase {

    /** The "Android" object of a site tab hands each page call to the home screen, on its thread. */
    @Test
    public void pageCallsReachTheHomeScreen() throws Exception {
        logIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ShadowActivity shadow = shadowOf(home);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_favorites);
        await(() -> home.getSupportFragmentManager().findFragmentByTag("FAVORITES") != null);
        WebView page = home.getSupportFragmentManager().findFragmentByTag("FAVORITES").getView().findViewById(R.id.webview);
        JsBridge bridge = (JsBridge) shadowOf(page).getJavascriptInterface("Android");

        // Nothing is started until the main looper runs, which shows the renew call posts its work
        // to the UI thread instead of acting on the bridge's thread.
        bridge.blhAdRenewNative("1001", "1767225600");
        assertNull(shadow.peekNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals("1001", nextStarted(shadow, AdProcessActivity.class).getStringExtra("extra_ad_id"));
        bridge.blhOpenNativeLogin();
        nextStarted(shadow, LoginActivity.class);
        // Messaging by ad id and title resolves to conversation c1 with the seller as
        // interlocutor, as the extras show.
        bridge.blhAdMessagingNative("1001", "Volkswagen Golf 1.6 TDI");
        Intent chat = nextStarted(shadow, ConversationActivity.class);
        assertEquals("c1", chat.getStringExtra("conversation_id"));
        assertEquals("seller", chat.getStringExtra("conversation_interlocutor"));
        try {
            // A non-numeric ad id makes openGallery throw NumberFormatException straight out of
            // the bridge call, so page callers must pass a numeric id.
            bridge.openGallery("first", false);
            fail();
        } catch (NumberFormatException expected) {
        }

        // The messaging list opens first so that the forced logout has a user-only tab to remove;
        // afterwards home falls back to the browse tab.
        bridge.blhOpenNativeMessagingList();
        await(() -> home.getSupportFragmentManager().findFragmentByTag("MESSAGING") != null);
        bridge.blhForceLogout();
        ShadowLooper.idleMainLooper();
        assertFalse(AppComponent.getComponent().getSessionManager().isLoggedIn());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MESSAGING"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BROWSE_ADS").isVisible());
    }
}
