/*
 * Lets JavaScript running in a WebView trigger native screen actions: each @JavascriptInterface
 * method turns its arguments into a call on a JsCallbacks listener and posts that call to a
 * Handler instead of running it directly. Android calls JavaScript interface methods on a WebView
 * background thread, so posting moves the listener call onto the Handler's thread, in the order
 * the calls arrived. Until setListener is called, the listener is a no-op implementation, so early
 * bridge calls are run and dropped without error. The object must be built on a thread with a
 * Looper, because the Handler is created with it.
 */
package com.welvenor.android.bolha.home;

import android.os.Handler;
import android.webkit.JavascriptInterface;

public class JsBridge {

    /**
     * Starts as NoOpCallbacks so every bridge call has a target. Each posted lambda reads this
     * field only when it runs, so a call queued before setListener reaches the listener that is
     * set by then.
     */
    private JsCallbacks listener = new NoOpCallbacks();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * JsBridge, and throws if that thread has none. Every listener call runs on that thread.
     */
    private Handler handler = new Handler();

    JsBridge() {
    }

    /**
     * Replaces the current listener with no null check. A null listener makes every later posted
     * call throw NullPointerException when it runs on the Handler thread.
     */
    void setListener(JsCallbacks listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void openGallery(String position, boolean gradient) {
        // Parsed on the calling thread before anything is posted. For example, "3" becomes 3,
        // while a non-numeric string throws NumberFormatException back into the bridge call and
        // nothing is posted.
        final int pos = Integer.parseInt(position);
        post(() -> listener.openGallery(pos, gradient));
    }

    @JavascriptInterface
    public void openLinkInBrowser(String url) {
        post(() -> listener.openLink(url));
    }

    @JavascriptInterface
    public void blhMessagingNative(String adTitle, String id) {
        // adTitle is accepted but not passed on. Only id reaches onMessaging.
        post(() -> listener.onMessaging(id));
    }

    @JavascriptInterface
    public void blhAdMessagingNative(String id, String adTitle) {
        // The parameter order is id, then adTitle, the reverse of blhMessagingNative. adTitle is
        // again not forwarded.
        post(() -> listener.onAdMessaging(id));
    }

    @JavascriptInterface
    public void blhOpenNativeMessagingList() {
        post(() -> listener.onOpenMessagingList());
    }

    @JavascriptInterface
    public void blhAdPlacementNative() {
        post(() -> listener.onAdPlacement());
    }

    @JavascriptInterface
    public void blhAdEditNative(String id) {
        post(() -> listener.onAdEdit(id));
    }

    @JavascriptInterface
    public void blhAdRenewNative(String id, String validUntil) {
        // validUntil is passed through as the raw string, without parsing.
        post(() -> listener.onAdRenew(id, validUntil));
    }

    @JavascriptInterface
    public void blhForceLogout() {
        post(() -> listener.onForceLogout());
    }

    @JavascriptInterface
    public void blhOpenNativeLogin() {
        post(() -> listener.onOpenLogin());
    }

    @JavascriptInterface
    public void blhShowHamburger() {
        post(() -> listener.showHamburger());
    }

    @JavascriptInterface
    public void blhShowSearchIcon() {
        post(() -> listener.showSearchIcon());
    }

    @JavascriptInterface
    public void blhShowSortIcon() {
        post(() -> listener.showSortIcon());
    }

    @JavascriptInterface
    public void blhSetTitle(String title) {
        post(() -> listener.setTitle(title));
    }

    /**
     * Single route for every bridge method, so all listener calls share one thread and the queue
     * order of the Handler.
     */
    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Native actions the web page can request. Each bridge method maps to one of these, and only
     * the ids, title, URL, gallery position and renewal string are carried over.
     */
    public interface JsCallbacks {

        void openGallery(int position, boolean gradient);

        void setTitle(String title);

        void onMessaging(String adId);

        void onAdMessaging(String adId);

        void onForceLogout();

        void onOpenLogin();

        void onAdPlacement();

        void onAdEdit(String adId);

        void onAdRenew(String adId, String validUntilTimestamp);

        void openLink(String url);

        void showHamburger();

        void showSearchIcon();

        void showSortIcon();

        void onOpenMessagingList();
    }

    /**
     * Default listener: every method is empty, so calls made before a real listener is set do
     * nothing.
     */
    private class NoOpCallbacks implements JsCallbacks {

        @Override
        public void openGallery(int position, boolean gradient) {
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void onMessaging(String adId) {
        }

        @Override
        public void onAdMessaging(String adId) {
        }

        @Override
        public void onForceLogout() {
        }

        @Override
        public void onOpenLogin() {
        }

        @Override
        public void onAdPlacement() {
        }

        @Override
        public void onAdEdit(String adId) {
        }

        @Override
        public void onAdRenew(String adId, String validUntilTimestamp) {
        }

        @Override
        public void openLink(String url) {
        }

        @Override
        public void showHamburger() {
        }

        @Override
        public void showSearchIcon() {
        }

        @Override
        public void showSortIcon() {
        }

        @Override
        public void onOpenMessagingList() {

        }
    }
}
