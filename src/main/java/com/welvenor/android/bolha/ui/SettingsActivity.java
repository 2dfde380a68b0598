/*
 * Settings screen that shows the app version and a logout button, which is enabled only if a
 * session exists when the screen is created. Logging out calls session.onAuthLost and then closes
 * the screen. The tracker records the page on every resume, and the Up button simply finishes the
 * activity.
 */
package com.welvenor.android.bolha.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.logging.PageName;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.util.DeviceInfo;
import com.welvenor.android.bolha.util.Fonts;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_welvenor_app_version)
    TextView appVersionText;

    @BindView(R.id.btn_logout)
    Button logoutBtn;

    @Inject
    EventBus eventBus;

    @Inject
    XitiTracker tracker;

    @Inject
    SessionManager session;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);
        setupToolbarTitleResWithBack(toolbar, R.string.settings_actionbar_title, true);
        logoutBtn.setTypeface(Fonts.ICON_FONT);

        // The label resource and the version name from DeviceInfo are joined with a single space.
        appVersionText.setText(getResources().getString(R.string.settings_app_version_label) + " " + DeviceInfo.getAppVersionName(this));

        // Checked only once in onCreate, so logging in or out while this screen stays open does
        // not update the button.
        if (session.isLoggedIn()) {
            logoutBtn.setEnabled(true);
        } else {
            logoutBtn.setEnabled(false);
        }

    }

    @Override
    protected void inject() {
        getAppComponent().inject(this);
    }


    /**
     * Runs on every resume, so coming back from another screen is tracked again as a page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tracker.trackLevel(54);
        tracker.trackPage(PageName.SETTINGS);
    }

    @OnClick(R.id.btn_logout)
    public void logoutUser() {
        session.onAuthLost();
        finish();
    }

    /**
     * Inflates an empty menu, and returning true still tells the framework to show the options
     * menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
