/*
 * Home-screen fragment that shows a URL in a WebView and keeps it in step with the session and the
 * host. The start URL arrives as an argument, and the view is set up with a WebNavigator that
 * handles history. Every load first refreshes the session, then loads with fixed headers. Link
 * clicks are sorted by scheme into the link handler, the in-app WebView or an external app. Back
 * presses and page loads are reported through the navigation callback.
 */
package com.welvenor.android.bolha.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.policy.TrustedDomainChecker;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.ui.history.WebNavigator;
import com.welvenor.android.bolha.util.DeviceInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class WebViewFragment extends BaseFragment implements WebNavigator.HistoryListener {

    private static final String WEB_VIEW_URL_ARG = "web_view_url";
    /**
     * Built once, when the class loads, and it reads the app context, so App.getContext must
     * already work by then.
     */
    private static final Map<String, String> defaultHeaders = new HashMap<String, String>() {
        {
            put("platform", "webview android v2.0");
            put("version", Integer.toString(DeviceInfo.getVersionCode(App.getContext())));
        }
    };
    private JsBridge javascriptBridge = new JsBridge();
    /**
     * The no-op callback and handler let the fragment run before the host sets its own, with no
     * null checks.
     */
    private NavigationCallback navigationCallback = new NoOpNavigationCallback();
    private LinkHandler linkHandler = new NoOpLinkHandler();
    @BindView(R.id.webview)
    WebView webView;
    @Inject
    AuthFacade sessionRepository;
    @Inject
    TrustedDomainChecker urlPolicy;
    private WebNavigator webController;
    private String currentUrl;
    /**
     * Set on first focus so later focuses keep the current page; refresh ignores it.
     */
    private boolean initialized = false;

    public static WebViewFragment newInstance(String url) {
        final WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString(WEB_VIEW_URL_ARG, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; a fragment built otherwise gets a null Bundle here
        // and throws.
        currentUrl = getArguments().getString(WEB_VIEW_URL_ARG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_web_fragment, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because setup needs webView, and after onCreate so currentUrl is
        // already read.
        setupWebView();
        return view;
    }

    @Override
    public void injectDependencies() {
        // Called by BaseFragment in onActivityCreated, which follows onCreateView, so focus and
        // refresh handling find the WebNavigator in place.
        App.getInstance().getAppComponent().inject(this);
    }

    @Override
    public boolean onBackPressed() {
        // True means the page went back; false lets the host handle back.
        return goBack();
    }

    /**
     * Only the first focus loads the start URL; for example, switching away and back does not
     * reload.
     */
    @Override
    protected void onFocused() {
        super.onFocused();
        if (!initialized) {
            loadInitialUrl();
            initialized = true;
        }
    }

    @Override
    protected void onRefreshed() {
        super.onRefreshed();
        loadInitialUrl();
    }

    public void setNavigationCallback(NavigationCallback navigationCallback) {
        this.navigationCallback = navigationCallback;
    }

    public void setLinkHandler(LinkHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    public void addBridgeListener(JsBridge.JsCallbacks listener) {
        javascriptBridge.setListener(listener);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new UrlInterceptClient());
        if (DeviceInfo.isHardwareAccelerationSupported()) webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Created with the start URL and this fragment as listener, so its URL changes and exit
        // come back through onUrlChanged and onExit.
        webController = new WebNavigator(webView, currentUrl, this);
        // Page scripts reach the bridge under the name Android. The bridge object is fixed, so its
        // listener can be set before or after this.
        webView.addJavascriptInterface(javascriptBridge, "Android");
    }

    private boolean goBack() {
        if (webController.canGoBack()) {
            WebBackForwardList history = webView.copyBackForwardList();
            // Reads the entry before the current one, the page back leads to. Example: with
            // history home then detail at index 1, it reads index 0, home, and reports true.
            WebHistoryItem item = history.getItemAtIndex(history.getCurrentIndex() - 1);

            if (item != null) {
                // A null entry skips the callback, but back still runs.
                navigationCallback.onHomeNavigated(isHomeUrl(item.getUrl()));
            }

            webController.goBack();
            return true;
        }

        return false;
    }

    // Compares ignoring the difference between http and https.
    private boolean isHomeUrl(final String url) {
        // String.replace swaps every occurrence, not only the scheme, and the rest must match
        // exactly, so a trailing slash makes two URLs differ.
        String testUrl = url.replace("https", "http");
        String testCurrentUrl = currentUrl.replace("https", "http");
        return testCurrentUrl.equals(testUrl);
    }

    public void reloadPage() {
        // Reloads whatever the WebView shows now, again after a session refresh.
        loadUrlWhenReady(webView.getUrl());
    }

    private void loadInitialUrl() {
        // loadHtml runs before the session-gated load, which finishes later on the main thread.
        webController.loadHtml(currentUrl);
        loadUrlWhenReady(currentUrl);
    }

    private void loadUrlWhenReady(final String url) {
        // The session refresh runs on the io scheduler; the load then happens on the main thread,
        // where WebView calls must run.
        sessionRepository.refreshSession()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // Headers are copied into a fresh map for each load, so the shared defaults
                    // are never handed to the WebView.
                    Map<String, String> headers = new HashMap<>();
                    headers.putAll(defaultHeaders);
                    webView.loadUrl(url, headers);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed refresh only logs, and the page is not loaded.
                    timber.log.Timber.e("Error occurred when waiting for web session to be ready: %s", e.toString());
                }
            });
    }

    @SuppressLint("NewApi")
    private void runJavascript(String code) {
        // Before KitKat a javascript: URL runs the code; either way no result comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(code, null);
        } else {
            webView.loadUrl("javascript:" + code);
        }
    }

    @Override
    public void onUrlChanged(String url) {
        loadUrlWhenReady(url);
    }

    @Override
    public void onExit() {
        navigationCallback.onHomeNavigated(true);
    }

    @Override
    public void clickToggleButton() {
        // Clicks the first match for the selector. If the page has none, the script fails there
        // and nothing reaches Java.
        runJavascript("document.querySelector('.toggle-button').click();");
    }

    @Override
    public void clickSearchButton() {
        runJavascript("document.querySelector('.search-lupe').click();");
    }

    @Override
    public void clickSortButton() {
        runJavascript("document.querySelector('.sort-icon').click();");
    }

    private void openExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    interface NavigationCallback {
        void onUrlMatched(boolean home);

        void onBackStateChanged(boolean back);

        void onHomeNavigated(boolean homePage);
    }

    public interface LinkHandler {
        void openDialer(Uri number);

        void openSms(String body);

        void openMailClient(String recipient);
    }

    private class UrlInterceptClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel links get a parsed Uri; mailto and sms pass the raw URL string.
            if (url.startsWith("tel:")) {
                linkHandler.openDialer(Uri.parse(url));
            } else if (url.startsWith("mailto:")) {
                linkHandler.openMailClient(url);
            } else if (url.startsWith("sms:")) {
                linkHandler.openSms(url);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Trusted http or https URLs go through WebNavigator and the session-gated load
                // and are reported as home or not; untrusted ones open in an outside app.
                if (urlPolicy.isTrustedUrl(url)) {
                    webController.loadUrl(url);
                    loadUrlWhenReady(url);
                    navigationCallback.onUrlMatched(isHomeUrl(url));
                } else {
                    openExternally(url);
                }
            }
            // Always true, so the WebView never loads a clicked URL itself; schemes not matched
            // above are dropped.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // History is cleared before the back-state report. The flag sent is true when
            // WebNavigator cannot go back.
            if (isHomeUrl(url)) view.clearHistory();
            navigationCallback.onBackStateChanged(!webController.canGoBack());
            super.onPageFinished(view, url);
        }
    }

    private class NoOpNavigationCallback implements NavigationCallback {
        @Override
        public void onUrlMatched(boolean home) {
            // No-op
        }

        @Override
        public void onBackStateChanged(boolean back) {
            // No-op
        }

        @Override
        public void onHomeNavigated(boolean homePage) {
            // No-op
        }
    }

    private class NoOpLinkHandler implements LinkHandler {

        @Override
        public void openDialer(Uri number) {
            // No-op
        }

        @Override
        public void openSms(String body) {
            // No-op
        }

        @Override
        public void openMailClient(String recipient) {
            // No-op
        }
    }
}
