/*
 * MVP contract for the login screen. The Presenter receives user actions and Google sign-in
 * outcomes and binds to a View through ViewBinder. The View offers navigation, progress, error
 * messages and the setup and start of Facebook and Google sign-in, which LoginActivity carries
 * out.
 */
package com.welvenor.android.bolha.login;

import com.facebook.FacebookCallback;
import com.google.android.gms.common.ConnectionResult;

import com.welvenor.android.adio.common.mvp.ViewBinder;

interface LoginContract {

    interface Presenter extends ViewBinder<View> {
        void login(String username, String password);

        void onRegisterClicked();

        void onForgotPasswordClicked();

        void onGoogleSignInClicked();

        void onGoogleConnectionFailed(ConnectionResult connectionResult);

        /**
         * The state bundles the sign-in result with the API client, so the presenter can also
         * disconnect it.
         */
        void onGoogleSignIn(GoogleSignInState googleSignInState);
    }

    interface View {
        void openForgottenPassword();

        void openWebView(String url);

        void finishWithResult();

        void showEmptyCredentialsError();

        void showLoginError();

        /**
         * Shows the given text as it is, while the other error methods use fixed resource strings.
         */
        void showError(String errorMessage);

        void showProgress();

        void hideProgress();

        /**
         * The callback gets the Facebook SDK's LoginResult, not this package's class of the same
         * name.
         */
        void showFacebookLogin(FacebookCallback<com.facebook.login.LoginResult> callback);

        /**
         * Must run before startGoogleSignIn, because LoginActivity creates the Google API client
         * here.
         */
        void setupGoogleSignIn();

        void startGoogleSignIn();
    }
}
