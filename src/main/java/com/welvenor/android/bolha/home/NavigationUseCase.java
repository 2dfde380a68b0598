/*
 * Decides whether a home destination needs login. The caller sets the destination, then executing
 * the use case emits one result pairing it with a requires-login flag. The destination field
 * persists between runs, so each run reuses the last one set.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.common.usecase.ObservableUseCase;
import com.welvenor.android.adio.user.SessionManager;

import javax.inject.Inject;

import rx.Observable;

class NavigationUseCase extends ObservableUseCase<NavigationUseCase.NavigationResult> {

    private final SessionManager authStatus;
    private HomeNavigation selectedNavigation;

    @Inject
    NavigationUseCase(SessionManager authStatus) {
        this.authStatus = authStatus;
    }

    void setNavigation(HomeNavigation selectedNavigation) {
        this.selectedNavigation = selectedNavigation;
    }

    @Override
    public Observable<NavigationResult> getObservable() {
        // Checked each time the observable is built; running before setNavigation throws
        // IllegalStateException.
        if (selectedNavigation == null) {
            throw new IllegalStateException("Cannot execute use case, home navigation not set.");
        }
        // The flatMap defers resolveNavigation, and so the login check, until subscription.
        return Observable.just(selectedNavigation)
            .flatMap(navigation -> resolveNavigation(navigation));
    }

    public Observable<NavigationResult> resolveNavigation(HomeNavigation navigation) {
        switch (navigation) {
            case TAB_BROWSE_ADS:
                // Browsing never needs login.
                return Observable.just(new NavigationResult(false, navigation));
            case TAB_FAVORITES:
            case TAB_MESSAGING:
            case TAB_PROFILE:
            case SUBMIT_AD:
                // Login state is read at resolve time. Example: when logged out, TAB_PROFILE
                // yields requiresLogin true.
                boolean requiresLogin = !authStatus.isLoggedIn();
                return Observable.just(new NavigationResult(requiresLogin, navigation));
            default:
                throw new IllegalArgumentException("Unknown navigation:" + navigation);
        }
    }

    static class NavigationResult {
        HomeNavigation navigation;
        boolean requiresLogin;

        NavigationResult(boolean requiresLogin, HomeNavigation navigation) {
            this.requiresLogin = requiresLogin;
            this.navigation = navigation;
        }
    }
}
