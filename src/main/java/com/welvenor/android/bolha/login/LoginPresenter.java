package com.welvenor.android.bolha.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.google.android.gms.common.ConnectionResult;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.login.LoginUseCase;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Password login through the SDK session, Facebook and Google login through the social token
 * exchange. A social account the server does not know yet is offered the account merge page.
 */
class LoginPresenter extends ViewPresenter<LoginContract.View> implements LoginContract.Presenter {

    private final LoginUseCase loginUseCase;
    private final TokenLoginUseCase tokenLoginUseCase;
    private final GoogleLoginUseCase googleLoginUseCase;
    private final UrlFactory urlFactory;

    LoginPresenter(LoginUseCase loginUseCase, TokenLoginUseCase tokenLoginUseCase,
                   GoogleLoginUseCase googleLoginUseCase, UrlFactory urlFactory) {
        this.loginUseCase = loginUseCase;
        this.tokenLoginUseCase = tokenLoginUseCase;
        this.googleLoginUseCase = googleLoginUseCase;
        this.urlFactory = urlFactory;
    }

    @Override
    protected void onBind() {
        view.showFacebookLogin(new FacebookLoginCallback());
        view.setupGoogleSignIn();
    }

    @Override
    protected void onUnbind() {
        loginUseCase.dispose();
        tokenLoginUseCase.dispose();
        googleLoginUseCase.dispose();
    }

    @Override
    public void login(String username, String password) {
        view.showProgress();
        loginUseCase.execute(new DisposableSingleObserver<com.welvenor.android.adio.login.LoginResult>() {
            @Override
            public void onSuccess(com.welvenor.android.adio.login.LoginResult result) {
                view.hideProgress();
                switch (result.getResponse()) {
                    case SUCCESS:
                        view.finishWithResult();
                        break;
                    case EMPTY_CREDENTIALS:
                    case EMPTY_USERNAME:
                    case EMPTY_PASSWORD:
                        view.showEmptyCredentialsError();
                        break;
                    default:
                        if (result.getMessage() != null) {
                            view.showError(result.getMessage());
                        } else {
                            view.showLoginError();
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                view.showLoginError();
            }
        }, new LoginUseCase.Params(username, password));
    }

    @Override
    public void onRegisterClicked() {
        view.openWebView(urlFactory.getRegisterUrl());
    }

    @Override
    public void onForgotPasswordClicked() {
        view.openForgottenPassword();
    }

    @Override
    public void onGoogleSignInClicked() {
        view.startGoogleSignIn();
    }

    @Override
    public void onGoogleConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.getErrorMessage() != null) {
            view.showError(connectionResult.getErrorMessage());
        } else {
            view.showLoginError();
        }
    }

    @Override
    public void onGoogleSignIn(GoogleSignInState googleSignInState) {
        if (!googleSignInState.isSignedIn()) {
            view.showLoginError();
            return;
        }
        view.showProgress();
        googleLoginUseCase.execute(new SocialLoginObserver(true) {
            @Override
            protected void onFinished() {
                googleSignInState.disconnect();
            }
        }, googleSignInState.getAccount());
    }

    private void onSocialLoginResult(LoginResult result, boolean google) {
        switch (result.getStatus()) {
            case SUCCESS:
                view.finishWithResult();
                break;
            case ERROR_INVALID_TOKEN:
                view.openWebView(google
                    ? urlFactory.getGoogleMergeUrl(result.getDetail())
                    : urlFactory.getFacebookMergeUrl(result.getDetail()));
                break;
            default:
                view.showError(result.getMessage());
                break;
        }
    }

    private class SocialLoginObserver extends DisposableSingleObserver<LoginResult> {
        private final boolean google;

        SocialLoginObserver(boolean google) {
            this.google = google;
        }

        protected void onFinished() {
        }

        @Override
        public void onSuccess(LoginResult result) {
            view.hideProgress();
            onFinished();
            onSocialLoginResult(result, google);
        }

        @Override
        public void onError(Throwable e) {
            view.hideProgress();
            onFinished();
            view.showLoginError();
        }
    }

    private class FacebookLoginCallback implements FacebookCallback<com.facebook.login.LoginResult> {
        @Override
        public void onSuccess(com.facebook.login.LoginResult result) {
            view.showProgress();
            tokenLoginUseCase.execute(new SocialLoginObserver(false), result.getAccessToken().getToken());
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            view.showError(error.getMessage());
        }
    }
}
