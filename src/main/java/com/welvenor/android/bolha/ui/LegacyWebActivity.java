/*
 * Shows a web page in a WebView with back, forward, home and refresh controls, and sends every
 * load through loadUrlWithAuth so the platform and version headers, plus a bearer token for the
 * home host, go with each request. handleIntent reads the start URL and title from the intent
 * extras, falling back to HOME_URL and an empty title. WebNavigator is given every URL before the
 * WebView loads it, and it calls back onUrlChanged or onExit. LegacyWebViewClient intercepts link
 * clicks, so in-page navigation also passes through the navigator and the headers. handleIntent
 * must run before the navigator is built, because the navigator is created with pageUrl.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.ApiUtils;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.ui.history.WebNavigator;
import com.welvenor.android.bolha.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class LegacyWebActivity extends WebPageActivity implements WebNavigator.HistoryListener {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ibtn_webview_control_right)
    View forwardButton;
    @BindView(R.id.ibtn_webview_control_home)
    View webViewHomeButton;

    @Inject
    XitiTracker tracker;

    @Inject
    SessionManager sessionStore;

    @Inject
    com.welvenor.android.adio.service.auth.SessionManager authService;

    /**
     * Built once, when the class loads, using double-brace initialisation, so the version value is
     * read from the app context a single time and is the same for every request. loadUrlWithAuth
     * copies this map before adding the token, so the shared map is never changed by a request.
     */
    private static final Map<String, String> extraHeaders = new HashMap<String, String>() {{
        put("platform", "webview android v2.0");
        put("version", Integer.toString(DeviceInfo.getVersionCode(App.getContext())));
    }};

    /**
     * Fallback start page when the intent carries no URL, and the reference host that isHomeHost
     * compares against.
     */
    private static final String HOME_URL = "http://m2.classifieds.example/";

    private String pageTitle;
    private String pageUrl;
    private WebNavigator navigator;

    /**
     * Convenience overload that always shows the home button.
     */
    public static Intent createIntent(final Context context, final String title, final String url) {
        return createIntent(context, title, url, true);
    }
    /**
     * Puts the three extras that handleIntent and updateHomeButton read back, so the key strings
     * here must match those readers.
     */
    public static Intent createIntent(final Context context, final String title, final String url, boolean showHomeButton) {
        final Intent intent = new Intent(context, LegacyWebActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("web_view_title", title);
        intent.putExtra("web_view_show_home_button", showHomeButton);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Runs before the navigator is created so that pageUrl and pageTitle are already set; the
        // WebView settings below are applied before the first load in reloadPage.
        handleIntent(getIntent());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(sessionStore, tracker, new Handler(), this), "iosHooks");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new LegacyWebViewClient());
        if (DeviceInfo.isLegacyDevice()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        navigator = new WebNavigator(webView, pageUrl, this);
        updateHomeButton(getIntent());
        setupToolbarTitleWithBack(toolbar, pageTitle, true);
        // Tapping the toolbar reloads pageUrl, which is the start URL, not whatever page the
        // WebView is showing now.
        toolbar.setOnClickListener(v -> reloadPage());
        reloadPage();
    }

    @Override
    protected void inject() {
        getAppComponent().inject(this);
    }

    /**
     * The navigator is not rebuilt here; reloadPage passes it the new pageUrl instead. A new
     * intent without extras resets the page to HOME_URL.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        getSupportActionBar().setTitle(pageTitle);
        reloadPage();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back is handled by the navigator rather than by the WebView history, so the activity closes
     * only when the navigator calls onExit.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @OnClick(R.id.ibtn_webview_control_left)
    public void goBack() {
        navigator.goBack();
    }

    @OnClick(R.id.ibtn_webview_control_right)
    public void goForward() {
        navigator.goForward();
    }

    /**
     * Calls finish after starting the home screen so that this activity does not stay on the back
     * stack.
     */
    @OnClick(R.id.ibtn_webview_control_home)
    public void goHome() {
        startActivity(createHomeIntent());
        finish();
    }

    /**
     * Calls WebView.reload directly rather than loadUrlWithAuth, so the header map is not rebuilt
     * for this load.
     */
    @OnClick(R.id.ibtn_webview_control_refresh)
    public void refresh() {
        webView.reload();
    }

    /**
     * Callback from WebNavigator; the URL it supplies is loaded with the same headers as every
     * other load.
     */
    @Override
    public void onUrlChanged(String url) {
        loadUrlWithAuth(url);
    }

    @Override
    public void onExit() {
        finish();
    }

    /**
     * Called on every page start. When the navigator has no forward entry, the button is dimmed to
     * half opacity; it stays clickable, and goForward still reaches the navigator.
     */
    private void updateForwardButton() {
        if (navigator.canGoForward()) {
            forwardButton.setAlpha(1f);
        } else {
            forwardButton.setAlpha(0.5f);
        }
    }

    /**
     * Resets both values first, so a later intent without extras goes back to HOME_URL and an
     * empty title instead of keeping the previous page. If the URL extra exists but holds null,
     * pageUrl becomes null, and isHomeHost then returns false.
     */
    private void handleIntent(Intent intent) {
        pageUrl = HOME_URL;
        pageTitle = "";
        if (intent != null) {
            if (intent.hasExtra("web_view_url")) {
                pageUrl = intent.getExtras().getString("web_view_url");
            }
            if (intent.hasExtra("web_view_title")) {
                pageTitle = intent.getExtras().getString("web_view_title");
            }
        }
        Timber.i("Extracted URL: %s", pageUrl);
        Timber.i("Extracted title: %s", pageTitle);
    }

    /**
     * Visibility changes only when the extra is present; without it, the button keeps the
     * visibility set in the layout.
     */
    private void updateHomeButton(Intent intent) {
        if (intent != null && intent.hasExtra("web_view_show_home_button")) {
            int visibility = intent.getExtras().getBoolean("web_view_show_home_button") ?
                    View.VISIBLE : View.GONE;
            webViewHomeButton.setVisibility(visibility);
        }
    }

    /**
     * The navigator receives the URL before the WebView starts loading it.
     */
    private void reloadPage() {
        navigator.loadHtml(pageUrl);
        loadUrlWithAuth(pageUrl);
    }

    /**
     * Loads the URL with the extra headers, adding the bearer token when one is stored and the URL
     * points to the home site's host.
     * The headers are copied per request so the Authorization entry always matches the current session.
     */
    private void loadUrlWithAuth(String url) {
        Map<String, String> headers = new HashMap<>(extraHeaders);
        if (authService.hasToken() && isHomeHost(url)) {
            headers.put("Authorization", ApiUtils.bearerAuth(authService.getToken().getAccessToken()));
        }
        webView.loadUrl(url, headers);
    }

    private static boolean isHomeHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String homeHost = Uri.parse(HOME_URL).getHost();
        return host != null && host.equalsIgnoreCase(homeHost);
    }

    public class LegacyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Pages with certificate errors are not loaded
            handler.cancel();
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
        }

        /**
         * Returns true for every URL, so the WebView never follows a link on its own. tel and
         * mailto links go to dialPhone and sendEmail, http and https links go through the
         * navigator and loadUrlWithAuth, and links with any other scheme are dropped.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
            if (url.startsWith("tel:")) {
                dialPhone(Uri.parse(url));
            } else if (url.startsWith("mailto:")) {
                sendEmail(url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                navigator.loadUrl(url);
                loadUrlWithAuth(url);
            }
            return true;
        }

        /**
         * Refreshes the forward control's opacity at every page start, since the navigator's
         * forward state can change with each load.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            updateForwardButton();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
        }
    }
}
