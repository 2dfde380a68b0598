/*
 * Receives cookie events from a CookieDispatcher and applies them to Android's WebView
 * CookieManager. It stores each received cookie string under the given base URL and clears cookies
 * on invalidation.
 */
package com.welvenor.android.bolha.session;

import android.webkit.CookieManager;

import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;

import okhttp3.HttpUrl;

public class WebCookieStore implements CookieDispatcher.CookieListener {

    private final HttpUrl urlProvider;

    private final CookieManager cookieManager;

    public WebCookieStore(HttpUrl urlProvider, CookieManager cookieManager) {
        this.urlProvider = urlProvider;
        this.cookieManager = cookieManager;
    }

    @Override
    public void onCookieReceived(String cookieString) {
        // setCookie's first argument is the URL the cookie string is stored for, here the full
        // text of the injected HttpUrl.
        CookieManager.getInstance()
                .setCookie(urlProvider.toString(), cookieString);
    }

    @Override
    public void onCookieInvalidated() {
        // Removes every cookie in the WebView store, not only those set for urlProvider.
        cookieManager.removeAllCookie();
    }
}
