package com.welvenor.android.bolha.ui;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTestBase {

    /** The settings show the version and log out; the home screen then drops the user's tabs. */
    @Test
    public void showsTheVersionAndLogsOut() throws Exception {
        logIn();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_messaging);
        await(() -> home.getSupportFragmentManager().findFragmentByTag("MESSAGING") != null);
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;

        assertEquals("Version " + version, ((TextView) settings.findViewById(R.id.tv_welvenor_app_version)).getText().toString());
        click(settings.findViewById(R.id.btn_logout));
        assertTrue(settings.isFinishing());
        assertFalse(AppComponent.getComponent().getSessionManager().isLoggedIn());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MESSAGING"));
    }
}
