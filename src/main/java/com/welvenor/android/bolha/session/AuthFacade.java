/*
 * Puts three session actions in front of a cookie source, a cookie dispatcher and a session
 * manager. The constructor registers the given WebCookieStore as the dispatcher's listener, so
 * cookie events reach the WebView store. Logout and remote clearing are each handed to one
 * collaborator.
 */
package com.welvenor.android.bolha.session;

import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.user.SessionManager;

public class AuthFacade {

    private final CookieSource sessionClient;

    private final CookieDispatcher authManager;

    private final SessionManager config;

    public AuthFacade(CookieSource sessionClient, CookieDispatcher authManager,
                      WebCookieStore cookieStore, SessionManager config) {
        this.config = config;
        this.sessionClient = sessionClient;
        this.authManager = authManager;
        this.authManager.setListener(cookieStore);
    }

    public void logout() {
        authManager.onCookieInvalidated();
    }

    public io.reactivex.Completable clearRemoteSession() {
        return sessionClient.refreshCookie();
    }

    public io.reactivex.Completable refreshSession() {
	 // When not logged in, the Completable returned has already completed, so subscribers finish
	 // at once and the cookie source is never contacted.
	 return config.isLoggedIn() ? sessionClient.pendingRefresh() : io.reactivex.Completable.complete();
    }

}
