/*
 * Checks SettingsActivity's version label and logout, and how a stopped HomeActivity reacts when
 * it comes back. Home is driven by its controller through pause, stop and saving state, the way
 * Android backgrounds it under another screen, then restarted after the logout. Logging in as a
 * second user then shows that the messaging tab is rebuilt with that user's threads rather than
 * the first user's.
 */
package com.welvenor.android.bolha.ui;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.bolha.AppTestBase;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestBase {

    /**
     * The settings show the version and log out; the home screen, stopped under them as Android
     * does, drops the user's tabs once it is back, and the next user's messages are their own.
     */
    @Test
    public void showsTheVersionAndLogsOut() throws Exception {
        logIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(R.id.nav_messaging);
        // Thread rows are matched by the other party's name prefix: the first user sees "seller:"
        // rows, and seller later sees "demo:" rows.
        await(() -> shows(home.findViewById(R.id.home_content), "seller:"));
        controller.pause().stop().saveInstanceState(new Bundle());
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The expected label is read from the package info, so the test does not fix a version
        // string.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;

        assertEquals("Version " + version, ((TextView) settings.findViewById(R.id.tv_welvenor_app_version)).getText().toString());
        click(settings.findViewById(R.id.btn_logout));
        assertTrue(settings.isFinishing());
        assertFalse(AppComponent.getComponent().getSessionManager().isLoggedIn());
        // Restarting and resuming delivers the logout to home, which must remove the messaging
        // fragment and show the browse tab.
        controller.restart().resume();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MESSAGING"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("BROWSE_ADS").isVisible());

        // The login is subscribed without waiting, so the session state is awaited before the tab
        // is selected.
        AppComponent.getComponent().getSessionManager().login("seller", "seller1234").subscribe();
        await(() -> AppComponent.getComponent().getSessionManager().isLoggedIn());
        bar.setSelectedItemId(R.id.nav_messaging);
        await(() -> shows(home.findViewById(R.id.home_content), "demo:"));
        // No "seller:" row may remain, which shows the earlier user's thread list was not reused.
        assertFalse(shows(home.findViewById(R.id.home_content), "seller:"));
    }
}
