/*
 * Pairs the home view's operations with the presenter's inputs. The presenter is bound to a
 * HomeViewContract through ViewBinder; it reacts to navigation, tab, login, logout and
 * notification events by calling back into that view.
 */
package com.welvenor.android.bolha.home;

import com.welvenor.android.adio.common.mvp.ViewBinder;
import com.welvenor.android.bolha.fcm.FcmMessage;

class HomeContract {
    interface HomeViewContract {
        void openSubmitAd();

        void openProductList(String url);

        void openAdDetail(String url);

        void showBrowseAds();

        void showLoginRequired();

        void selectTab(BottomTab tab);

        void setTabSelected(BottomTab tab);

        /**
         * Queried by the presenter's onBottomTabSelected to decide whether to show content.
         */
        boolean isTabVisible();

        void showLoggedOut();

        void showNotification();
    }

    interface HomePresenterContract extends ViewBinder<HomeViewContract> {
        void onNavigationRequested(HomeNavigation navigation);

        void onBottomTabClicked(BottomTab tab);

        void onLoginStateChanged(boolean loggedIn);

        void onNotificationReceived(FcmMessage data);

        void onBottomTabSelected(BottomTab tab);

        void onLogout();
    }
}
