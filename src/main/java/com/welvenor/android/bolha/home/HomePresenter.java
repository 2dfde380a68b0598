/*
 * Drives the home screen: it routes navigation requests through NavigationUseCase, holds a pending
 * destination while login is needed, and opens landing-page targets sent on the bus. A navigation
 * result either opens its target at once or asks the view for login. The destination stays in
 * selectedTab until a login change applies or clears it. The bus subscription starts in the
 * constructor, and both it and the use case are unsubscribed on unbind.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.adprocessing.landingpage.LandingPageAction;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.common.rx.RxSubscriber;
import com.welvenor.android.bolha.fcm.FcmMessage;
import com.welvenor.android.bolha.session.AuthSessionManager;

import rx.Subscription;
import rx.functions.Action1;

class HomePresenter extends ViewPresenter<HomeContract.HomeViewContract>
    implements HomeContract.HomePresenterContract {

    private final Subscription subscription;
    private final NavigationUseCase navigationUseCase;
    private final AuthSessionManager sessionManager;
    /**
     * Pending destination; null means none. Every navigation result sets it, and it is cleared
     * once applied or when login is lost.
     */
    private HomeNavigation selectedTab;

    HomePresenter(RxBus bus, NavigationUseCase navigationUseCase, AuthSessionManager sessionManager) {
        this.navigationUseCase = navigationUseCase;
        this.sessionManager = sessionManager;
        this.subscription = bus.observe(LandingPageAction.class)
            .subscribe(new LandingPageSubscriber());
    }

    @Override
    protected void onBind() {
        // Every bind starts on the browse tab.
        getView().selectTab(BottomTab.BROWSE_ADS);
    }

    @Override
    protected void onUnbind() {
        subscription.unsubscribe();
        navigationUseCase.unsubscribe();
    }

    @Override
    public void onNavigationRequested(HomeNavigation navigation) {
        openNavigation(navigation);
    }

    @Override
    public void onBottomTabClicked(BottomTab tab) {
        getView().setTabSelected(tab);
    }

    /**
     * Example: a TAB_FAVORITES request while logged out leaves TAB_FAVORITES pending. On login it
     * is selected, then the tabs are reset, in that order.
     */
    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            applyPendingNavigation();
            resetBottomTabs();
        } else {
            // Dropping the pending destination means a later login opens nothing.
            selectedTab = null;
        }
    }

    private void resetBottomTabs() {
        getView().setTabSelected(BottomTab.BROWSE_ADS);
        getView().setTabSelected(BottomTab.FAVORITES);
        getView().setTabSelected(BottomTab.PROFILE);
    }

    /**
     * The target is stored on the shared use case before subscribing, since its observable reads
     * it at execution.
     */
    private void openNavigation(HomeNavigation navigation) {
        navigationUseCase.setNavigation(navigation);
        navigationUseCase.subscribe(new NavigationResultSubscriber());
    }

    @Override
    public void onNotificationReceived(FcmMessage data) {
        getView().showNotification();
    }

    @Override
    public void onBottomTabSelected(BottomTab tab) {
        // Acts only when the view reports the tab hidden; a visible tab is left as is.
        if (!getView().isTabVisible()) {
            if (tab == BottomTab.BROWSE_ADS) {
                getView().showBrowseAds();
            } else {
                getView().showLoggedOut();
            }
        }
    }

    @Override
    public void onLogout() {
        // The session is disposed before the view changes, then browse is marked selected.
        sessionManager.dispose();
        getView().showLoggedOut();
        getView().setTabSelected(BottomTab.BROWSE_ADS);
    }

    private void applyPendingNavigation() {
        if (selectedTab != null) {
            // SUBMIT_AD is handled first because BottomTab.from throws for it.
            if (selectedTab == HomeNavigation.SUBMIT_AD) {
                showSubmitAd();
            } else {
                getView().selectTab(BottomTab.from(selectedTab));
            }
            // Cleared after use so a second login does not repeat it.
            selectedTab = null;
        }
    }

    private void showSubmitAd() {
        getView().openSubmitAd();
    }

    private final class NavigationResultSubscriber extends RxSubscriber<NavigationUseCase.NavigationResult> {
        @Override
        public void onNext(NavigationUseCase.NavigationResult result) {
            handleNavigationResult(result);
        }

        public void handleNavigationResult(NavigationUseCase.NavigationResult result) {
            // Stored even when no login is needed; in that case it is applied and cleared
            // immediately.
            selectedTab = result.navigation;
            if (result.requiresLogin) {
                getView().showLoginRequired();
            } else {
                applyPendingNavigation();
            }
        }
    }

    private final class LandingPageSubscriber implements Action1<LandingPageAction> {
        @Override
        public void call(LandingPageAction landingPageAction) {
            handleLandingPage(landingPageAction);
        }

        /**
         * Product-list actions pass the description, and ad-detail actions pass the title, as the
         * url argument; a product-list action without a description opens its ad's page. Other
         * types are only logged.
         */
        public void handleLandingPage(LandingPageAction payload) {
            switch (payload.getType()) {
                case BOOST_PRODUCTS:
                case MANDATORY_PRODUCTS:
                    if (payload.getDescription() == null) {
                        getView().openAdDetail(payload.getTitle());
                    } else {
                        getView().openProductList(payload.getDescription());
                    }
                    break;
                case AD_DETAIL:
                    getView().openAdDetail(payload.getTitle());
                    break;
                default:
                    timber.log.Timber.d("LandingPage without navigation received: %s", payload.getType());
                    break;
            }
        }
    }
}
