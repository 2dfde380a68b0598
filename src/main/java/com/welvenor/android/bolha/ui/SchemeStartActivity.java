/*
 * Handles deep-link URIs by their path: "/home" opens the home screen, "/openUrl" opens a page
 * under the fixed site in LegacyWebActivity, and "/messaging" opens a conversation, asking the
 * user to log in first when there is no session. conversationId is stored between openMessaging
 * and onActivityResult so the conversation can open once the login started with request code 1
 * returns. A URI with any other path starts nothing and leaves this activity open.
 */
package com.welvenor.android.bolha.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.login.LoginActivity;
import com.welvenor.android.adio.utils.StringUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class SchemeStartActivity extends BaseActivity {

    @Inject
    SessionManager session;

    private String conversationId;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The URI data is used without a null check. Paths are compared ignoring case, so "/HOME"
        // also matches.
        final Uri uri = getIntent().getData();

        Timber.d("URI: %s", uri.toString());

        if ("/home".equalsIgnoreCase(uri.getPath())) {
            openHome(uri);

        } else if ("/openUrl".equalsIgnoreCase(uri.getPath())) {
            openUrlLink(uri);

        } else if ("/messaging".equalsIgnoreCase(uri.getPath())) {
            openMessaging(uri);
        }
    }

    @Override
    protected void inject() {
        getAppComponent().inject(this);
    }

    /**
     * Only request code 1, the login started by openMessaging, is acted on, while a non-OK result
     * for any request closes the activity. An OK login that still has no session, or has a blank
     * id, leaves the activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (session.isLoggedIn() && !StringUtils.isBlank(conversationId)) {
                    startActivity(ConversationActivity.createIntent(this, conversationId));
                    finish();
                }
            }
        } else {
            Timber.i("Result code returned is not ok. Code: %s", resultCode);
            finish();
        }
    }

    private void openHome(Uri uri) {
        Intent intent = createHomeIntent();
        startActivity(intent);
        finish();
    }

    private void openUrlLink(final Uri uri) {
        final String full_url;
        String path = uri.getQueryParameter("path");

        if (!StringUtils.isBlank(path)) {
            full_url = "http://m2.classifieds.example/" + path;
            Timber.i("Full url build for open url deep link:\n %s", full_url);
            startActivity(LegacyWebActivity.createIntent(this, "", full_url));
        } else {
            Timber.e("DeepLink - Open url - failed! Uri: %s", uri.toString());
        }

        // Runs on both branches, so the activity closes whether or not the page was opened.
        finish();

    }

    /**
     * If the user is not logged in, the activity stays open to wait for the login result. A blank
     * id only logs an error, and the activity stays open.
     */
    public void openMessaging(final Uri uri) {
        conversationId = uri.getQueryParameter("id");

        if (!StringUtils.isBlank(conversationId)) {
            if (session.isLoggedIn()) {
                Intent intent = ConversationActivity.createIntent(this, conversationId);

                startActivity(intent);
                finish();

            } else {
                startActivityForResult(LoginActivity.createIntent(this), 1);
            }

        } else {

            Timber.e("DeepLink - Messaging - failed! Uri: %s", uri.toString());
        }
    }
}
