/*
 * Ties login state, auth tokens and cookie freshness together. After observeAuthState subscribes,
 * logging in registers for push and logging out invalidates cookies through AuthFacade. Each
 * private token that arrives triggers a cookie refresh, and a successful refresh stores an expiry
 * time. refreshCookieIfNeeded compares that time with the clock to decide whether to ask the auth
 * service for a session.
 */
package com.welvenor.android.bolha.session;

import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.fcm.FcmHandler;

import javax.inject.Inject;

public class AuthSessionManager {

    private final SessionManager userState;

    private final com.welvenor.android.adio.service.auth.SessionManager authService;

    private final AuthFacade authFacade;

    private final FcmHandler pushManager;

    /**
     * Expiry as epoch milliseconds. It starts at 0, which always counts as expired, and is written
     * only in a successful refresh's onComplete on the main thread.
     */
    private long cookieExpiresAt;

    @Inject
    public AuthSessionManager(SessionManager userState,
                              com.welvenor.android.adio.service.auth.SessionManager authService,
                              AuthFacade authFacade,
                              FcmHandler pushManager) {
        this.authFacade = authFacade;
        this.userState = userState;
        this.authService = authService;
        this.pushManager = pushManager;
    }

    public void observeAuthState() {
        userState.observeLoggedIn()
                .subscribe(loggedIn -> {
                    if (loggedIn) {
                        registerPush();
                    } else {
                        logout();
                    }
                });

        authService.observeToken()
                .filter(Token::isPrivateToken)
                .subscribe(this::refreshCookie);
    }

    public void dispose() {
        userState.onAuthLost();
    }

    public void refreshCookieIfNeeded() {
        // Both conditions are required. Without a private token nothing happens, even when the
        // cookie has lapsed.
        if (authService.hasPrivateToken() && isCookieExpired()) {
            authService.ensureSessionAsync();
        }
    }

    private void registerPush() {
        pushManager.register();
    }

    private void logout() {
        authFacade.logout();
    }

    private void refreshCookie(final Token token) {
        // clearRemoteSession runs on the io scheduler, and its outcome is handled on the Android
        // main thread. On error the old expiry stays in place, so a later refreshCookieIfNeeded
        // can still fire.
        authFacade.clearRemoteSession()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Example: expiresIn 3600 sets the expiry 3,600,000 ms from now. The 1000L
                        // literal makes the multiplication use long arithmetic.
                        cookieExpiresAt = System.currentTimeMillis() + (token.getExpiresIn() * 1000L);
                        timber.log.Timber.d("Cookie refresh success.");
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("Cookie refresh failed.");
                    }
                });
    }

    // The cookie counts as expired one minute before its actual expiry time.
    private boolean isCookieExpired() {
        // Example: with an expiry at 3,600,000 ms, this turns true after 3,540,000 ms. With the
        // initial 0, it is true at once.
        return System.currentTimeMillis() > cookieExpiresAt - 60000L;
    }
}
