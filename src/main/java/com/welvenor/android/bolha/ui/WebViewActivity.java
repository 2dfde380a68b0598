/*
 * Hosts a WebViewFragment for a URL taken from the intent extras, shows the title extra in the
 * toolbar, and acts as the fragment's JavaScript callback and link handler. Hooks that belong to
 * other screens only log an error here. When the page asks for a login, LoginActivity starts with
 * request code 1, and an OK result reloads the fragment so the page sees the new session. After
 * the activity is recreated, the fragment already in the container is reused instead of a new one
 * being added.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.home.JsBridge;
import com.welvenor.android.bolha.home.WebViewFragment;
import com.welvenor.android.bolha.login.LoginActivity;

import timber.log.Timber;

public class WebViewActivity extends UrlHandlingActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private WebViewFragment fragment;

    /**
     * Without a title extra, getString returns null, and that null becomes the toolbar title.
     */
    public static Intent createIntent(final Context context, final String url) {

        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        return intent;
    }

    public static Intent createIntent(final Context context, final String titleKey, final String url) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("web_view_title", titleKey);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ButterKnife.bind(this);

        if (getIntent() == null) {
            Timber.e("Activity started without necessary extra! Closing...");
            finish();
        } else {
            String url = getIntent().getExtras().getString("web_view_url");
            String title = getIntent().getExtras().getString("web_view_title");

            Timber.i("Initializing WebViewActivity with title: %s URL: %s", title, url);
            setupToolbarTitleWithBack(toolbar, title, true);

            // After a configuration change, the fragment manager restores the fragment, so the
            // code looks it up first and creates one only when none exists; this avoids adding a
            // second fragment.
            fragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                fragment = WebViewFragment.newInstance(url);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container, fragment)
                        .commit();
            }
            // Set on every creation because both refer to this activity instance, which is new
            // after recreation. The cast fails at runtime unless this class implements
            // JsBridge.JsCallbacks.
            fragment.addBridgeListener((JsBridge.JsCallbacks) this);
            fragment.setLinkHandler(this);

            fragment.notifyFocused();
        }
    }


    /**
     * Request code 1 matches onOpenLogin; a cancelled login does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void onLoginSuccess() {
        fragment.reloadPage();
    }

    @Override
    public void onOpenLogin() {
        startActivityForResult(LoginActivity.createIntent(WebViewActivity.this), 1);
    }

    /**
     * Shows the URL itself as the title, replacing the title from the intent.
     */
    public void onUrlChanged(String url) {
        getSupportActionBar().setTitle(url);
    }

    /**
     * Hooks that have no meaning on this screen only log an error and change nothing.
     */
    @Override
    public void onOpenMessagingList() {
        logUnexpectedHook("openConversationList");
    }

    @Override
    public void onForceLogout() {
        logUnexpectedHook("forceLogout");
    }

    @Override
    public void showSearchIcon() {
        logUnexpectedHook("showToolbarIconSearch");
    }

    @Override
    public void showSortIcon() {
        logUnexpectedHook("showToolbarIconSort");
    }

    @Override
    public void showHamburger() {
        logUnexpectedHook("showToolbarIconHamburger");
    }

    private void logUnexpectedHook(String hook) {
        Timber.e("Unexpected hook: %s", hook);
    }
}
