/*
 * Back/forward navigation that uses either the WebView's own history or a UrlHistory fallback,
 * checking DeviceInfo.useWebViewHistory() again on every call. loadUrl and loadHtml only record
 * the URL in the fallback history when the fallback is in use; they never load anything into the
 * WebView. goBack reports to the listener through onExit when there is nowhere left to go back.
 */
package com.welvenor.android.bolha.ui.history;

import android.webkit.WebView;

import com.welvenor.android.bolha.util.DeviceInfo;

public class WebNavigator {
    private final WebView webView;
    private final HistoryListener listener;
    // Used instead of the WebView's own history when the device does not support it.
    private final UrlHistory fallbackHistory;

    public WebNavigator(WebView webView, String initialUrl, HistoryListener listener) {
        this.webView = webView;
        this.listener = listener;

        // The fallback history is always built, starting at initialUrl, even on devices that use
        // the WebView's own history.
        fallbackHistory = new UrlHistory(initialUrl, listener);
    }

    public void loadUrl(String url) {
        if (!DeviceInfo.useWebViewHistory()) {
            fallbackHistory.navigateTo(url);
        }
    }

    public void loadHtml(String url) {
        if (!DeviceInfo.useWebViewHistory()) {
            // Uses reset rather than navigateTo, so loading HTML is recorded differently from
            // following a URL.
            fallbackHistory.reset(url);
        }
    }

    public boolean canGoForward() {
        return DeviceInfo.useWebViewHistory()
            ? webView.canGoForward() : fallbackHistory.canGoForward();
    }

    public boolean canGoBack() {
        return DeviceInfo.useWebViewHistory()
            ? webView.canGoBack() : fallbackHistory.canGoBack();
    }

    /**
     * When no back entry exists, the listener's onExit is called instead, so the host can close
     * the screen.
     */
    public void goBack() {
        if (DeviceInfo.useWebViewHistory()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                listener.onExit();
            }
        } else {
            if (fallbackHistory.canGoBack()) {
                fallbackHistory.goBack();
            } else {
                listener.onExit();
            }
        }
    }

    /**
     * Unlike goBack, this checks neither canGoForward nor the listener, so callers should check
     * canGoForward first.
     */
    public void goForward() {
        if (DeviceInfo.useWebViewHistory()) {
            webView.goForward();
        } else {
            fallbackHistory.goForward();
        }
    }

    public interface HistoryListener {
        void onUrlChanged(String url);

        void onExit();

        /**
         * No-op listener for callers that need neither URL changes nor exit events.
         */
        class DefaultHistoryListener implements HistoryListener {
            @Override
            public void onUrlChanged(String url) {

            }

            @Override
            public void onExit() {

            }
        }
    }
}
