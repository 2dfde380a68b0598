/*
 * Shows a full-screen banner page in a WebView with the action bar hidden, loading the URL from
 * the "extra_url" extra. The page can close itself through the closeFullScreenBanner JavaScript
 * hook, exposed as "iosHooks", or the user can close it with the close button. Any link the page
 * navigates to opens outside the app through ACTION_VIEW, and the banner then closes. onCreate
 * sets up the client and the bridge before loading the URL.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.bolha.R;

import timber.log.Timber;

public class WebBannerActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Stays empty when the intent has no "extra_url" extra.
     */
    String bannerUrl = "";

    private BannerJsBridge jsBridge;

    public static Intent createIntent(final Context context, final String full_url) {
        final Intent intent = new Intent(context, WebBannerActivity.class);
        intent.putExtra("extra_url", full_url);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.web_banner_activity);
        ButterKnife.bind(this);
        setupActionBar();
        // Must run before loadBannerUrl so that JavaScript and the bridge are in place when the
        // page's scripts start.
        setupWebView();
        readUrlExtra();
        loadBannerUrl();
    }

    @Override
    protected void inject() {
        getAppComponent().inject(this);
    }

    /**
     * Uses onBackPressed, the same exit that the JavaScript hook takes.
     */
    @OnClick(R.id.btn_close)
    public void close() {
        onBackPressed();
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    private void setupWebView() {
        webview.setWebViewClient(new BannerWebViewClient());

        webview.getSettings().setJavaScriptEnabled(true);
        jsBridge = new BannerJsBridge();
        webview.addJavascriptInterface(jsBridge, "iosHooks");
    }

    private void readUrlExtra() {
        Intent intent = getIntent();

        if (intent != null && intent.hasExtra("extra_url")) {
            bannerUrl = intent.getExtras().getString("extra_url", "");
        }
    }

    private void loadBannerUrl() {
        webview.loadUrl(bannerUrl);
    }

    /**
     * Replaces the banner page, and any script running on it, before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        webview.loadUrl("about:blank");
        super.onDestroy();
    }

    private class BannerJsBridge {

        /**
         * Methods on a JavaScript interface are not called on the UI thread, so the close is
         * posted to the UI thread with runOnUiThread.
         */
        @JavascriptInterface
        public void closeFullScreenBanner() {
            Timber.i("closeFullScreenBanner hook called");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }

    public class BannerWebViewClient extends WebViewClient {

        @Override
        // Returning `true` means we manually handle the URL
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.i("URL: " + url);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            close();
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.i("Webview client error:" + errorCode + " ; " + description + " ; " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.i("onPageFinished: " + url);
        }
    }
}
