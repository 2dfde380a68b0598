package com.welvenor.android.bolha.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.bolha.home.JsBridge;
import com.welvenor.android.bolha.home.WebViewFragment;

/**
 * Routes web links and JavaScript bridge callbacks to screens. Phone and mail links go through
 * BaseActivity's availability checks.
 */
public abstract class UrlHandlingActivity extends WebPageActivity implements WebViewFragment.LinkHandler,
                                                                             JsBridge.JsCallbacks {
    @Override public void openDialer(Uri phoneUrl) {
        dialPhone(phoneUrl);
    }

    @Override public void openMailClient(String mailUrl) {
        sendEmail(mailUrl);
    }

    @Override public void openSms(String smsUrl) {
        // Unlike sendEmail, nothing checks for a handler first. With none installed, the link is
        // ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can handle SMS links on this device.
        }
    }

    @Override public void onMessaging(String email) {
        openChatWithUser2(email);
    }

    @Override public void onAdMessaging(String adId) {
        openChat2(adId);
    }

    @Override public void openGallery(int position, boolean gradient) {
        openGallery2(position, gradient);
    }

    @Override public void setTitle(String title) {
        setPageTitle(title);
    }

    @Override public void onAdPlacement() {
        startActivity(AdProcessActivity.createSubmitIntent(this));
    }

    @Override public void onAdEdit(String adId) {
        startActivity(AdProcessActivity.createEditIntent(this, adId));
    }

    @Override public void onAdRenew(String adId, String returnUrl) {
        // The page gives no category id: the renew flow learns it from the ad's stored values.
        startActivity(AdProcessActivity.createRenewIntent(this, adId, null));
    }
}
