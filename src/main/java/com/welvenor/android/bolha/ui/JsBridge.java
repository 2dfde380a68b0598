/*
 * Exposes methods that page JavaScript calls through @JavascriptInterface and forwards each one to
 * a JsBridgeListener. The chat calls check the user SessionManager first and send the user to
 * login when no session is active. The tracking calls parse a numeric level string and pass it to
 * XitiTracker together with the page names. Title and banner calls are posted to mainHandler, so
 * the listener runs them on that handler's thread rather than on the WebView's bridge thread.
 * Gallery, chat and link calls invoke the listener directly. bannerIdForPosition maps a position
 * word to a banner container view id.
 */
package com.welvenor.android.bolha.ui;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.logging.XitiTracker;

class JsBridge {

    private SessionManager userSession;
    private XitiTracker analytics;
    private Handler mainHandler;
    private JsBridgeListener listener;

    public JsBridge(
        SessionManager userSession,
        XitiTracker analytics,
        Handler mainHandler,
        JsBridgeListener listener
    ) {
        this.userSession = userSession;
        this.analytics = analytics;
        this.mainHandler = mainHandler;
        this.listener = listener;
    }

    @JavascriptInterface
    public void openGallery(String positionString, boolean zoomable) {
        // Integer.parseInt throws NumberFormatException for text such as "2a" or an empty string,
        // and that exception is raised inside the bridge call; "3" gives position 3.
        int position = Integer.parseInt(positionString);
        listener.openGallery2(position, zoomable);

    }

    @JavascriptInterface
    public void openChat(final String adId, String ignored) {
        if (!userSession.isLoggedIn()) {
            listener.openLogin();
        } else {
            listener.openChat2(adId);
        }
    }

    @JavascriptInterface
    public void openChatWithUser(final String userId) {
        if (!userSession.isLoggedIn()) {
            listener.openLogin();
        } else {
            listener.openChatWithUser2(userId);
        }
    }

    @JavascriptInterface
    public void trackPageView(final String pageName, final String privateData, final String gaPage) {
        // The page sends the level as text, so "2" becomes 2, and a non-numeric value throws
        // before anything is tracked.
        int privatePageLevel = Integer.parseInt(privateData);
        analytics.trackPageView(privatePageLevel, pageName);
        // Every page view also reports gaPage, after the level-based page view.
        analytics.trackGaPage(gaPage);

    }

    @JavascriptInterface
    public void trackSearchPageView(
        final String pageName,
        final String privateData,
        final String searchTerm,
        final String searchType,
        final String gaPage
    ) {
        int privatePageLevel = Integer.parseInt(privateData);
        analytics.trackPageViewDetailed(privatePageLevel, pageName, searchTerm, searchType);
        analytics.trackGaPage(gaPage);
    }

    @JavascriptInterface
    public void openLinkInBrowser(final String url) {
        listener.openLink(url);
    }

    @JavascriptInterface
    public void setCurrentPageTitle(final String title) {
        // Posting to mainHandler moves the action bar update off the bridge thread; the lambda
        // captures title because the parameter is final.
        mainHandler.post(() -> listener.setPageTitle(title));
    }

    @JavascriptInterface
    public void setAdMobBanner(final String adUnitID, final String position) {
        mainHandler.post(() -> listener.showBanner(adUnitID, position));
    }

    @JavascriptInterface
    public void hideAdMobBanner(final String position) {
        mainHandler.post(() -> listener.hideBanner(position));
    }

    @JavascriptInterface
    public void showAdMobFullScreenBanner(final String adUnitID) {
        mainHandler.post(() -> listener.showFullScreenBanner2(adUnitID));
    }

    @JavascriptInterface
    public void showFullScreenBanner(final String url) {
        mainHandler.post(() -> listener.showFullScreenWebBanner(url));
    }

    /**
     * Matching ignores case, so "Top" gives banner_container_top. Any other word, including "all",
     * is logged and returns 0, which callers receive as the view id. A null position throws
     * NullPointerException.
     */
    public static int bannerIdForPosition(String position) {
        int resId = 0;
        if (position.equalsIgnoreCase("top")) {
            resId = R.id.banner_container_top;
        } else if (position.equalsIgnoreCase("bottom")) {
            resId = R.id.banner_container_bottom;
        } else {
            timber.log.Timber.w("invalid position: " + position);
        }

        return resId;
    }

    /**
     * Implemented by the host activity; the methods ending in 2 take already-parsed or
     * already-checked arguments from the bridge.
     */
    interface JsBridgeListener {
        void openLogin();

        void openGallery2(int position, boolean zoomable);

        void showBanner(String adUnitID, String position);

        void openLink(String url);

        void openChat2(final String adId);

        void openChatWithUser2(final String userId);

        void setPageTitle(final String title);

        void showFullScreenBanner2(final String adUnitID);

        void hideBanner(final String position);

        void showFullScreenWebBanner(String adUnitID);
    }
}
