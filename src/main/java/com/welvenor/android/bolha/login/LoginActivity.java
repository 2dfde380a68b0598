/*
 * Login screen that leaves every decision to an injected LoginContract.Presenter. It forwards form
 * input, button clicks, Google connection failures and sign-in results to the presenter. In return
 * it carries out the presenter's View calls: showing progress and errors, wiring Facebook and
 * Google sign-in, opening other screens and finishing with RESULT_OK. Google sign-in runs through
 * startActivityForResult with RC_SIGN_IN. onActivityResult sends a successful Google result to the
 * presenter and gives every other result to the Facebook CallbackManager.
 */
package com.welvenor.android.bolha.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.ui.BaseActivity;
import com.welvenor.android.bolha.ui.ForgottenPasswordActivity;
import com.welvenor.android.bolha.ui.WebViewActivity;

import javax.inject.Inject;

public class LoginActivity
        extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener, LoginContract.View {

    /**
     * Marks the Google sign-in activity so its result can be told apart in onActivityResult.
     */
    private static final int RC_SIGN_IN = 100;

    @BindView(R.id.btn_fb_login)
    LoginButton facebookLoginButton;
    @BindView(R.id.sign_in_button)
    SignInButton googleSignInButton;
    @BindView(R.id.tiet_username)
    TextInputEditText username;
    @BindView(R.id.tiet_password)
    TextInputEditText password;

    /**
     * Both injected fields are set by DaggerLoginComponent when inject() runs.
     */
    @Inject
    LoginContract.Presenter presenter;

    @Inject
    CallbackManager facebookCallbackManager;

    /**
     * Stays null until setupGoogleSignIn runs. startGoogleSignIn and the Google result path both
     * need it to have run first.
     */
    private GoogleApiClient googleApiClient;
    private ProgressDialog progressDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.login_background));

        ButterKnife.bind(this);

        setupProgressDialog();

        // Bound last, so any View call the presenter makes from bind finds the views and the
        // progress dialog ready.
        presenter.bind(this);
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.default_message_wait));
        // Touching outside the dialog does not dismiss it; only hideProgress (or back) closes it.
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the sign-in request code reaches the presenter. A Google sign-in
        // that returns any other result code takes the else branch and goes to the Facebook
        // callback manager.
        if (requestCode == RC_SIGN_IN && resultCode == RESULT_OK) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            presenter.onGoogleSignIn(new GoogleSignInState(googleApiClient, result));
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showFacebookLogin(FacebookCallback<com.facebook.login.LoginResult> callback) {
        // Login outcomes from the Facebook button go to the presenter's callback through the
        // shared CallbackManager, which receives its data from onActivityResult.
        facebookLoginButton.registerCallback(facebookCallbackManager, callback);
        // Asks Facebook only for the "email" read permission.
        facebookLoginButton.setReadPermissions("email");
    }

    @Override
    public void setupGoogleSignIn() {
        // Requests an ID token for the web client id from resources, plus the email, on top of the
        // default sign-in scopes.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage connects and disconnects the client with this activity's lifecycle and
        // sends connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        // The click goes only to the presenter, which decides whether to call startGoogleSignIn.
        googleSignInButton.setOnClickListener(view -> presenter.onGoogleSignInClicked());
    }

    @Override
    public void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unbound on destroy, so it stops holding this View.
        presenter.unbind(this);
    }

    @Override
    protected void inject() {
        // Builds a new component on each call, so each injection gets its own presenter.
        DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_login)
    public void onLoginPressed() {
        // Sends the raw field text, with no trimming or emptiness check here.
        presenter.login(username.getText().toString(), password.getText().toString());
    }

    @OnClick(R.id.btn_register)
    public void onRegisterPressed() {
        presenter.onRegisterClicked();
    }

    @OnClick(R.id.btn_forgot_password)
    public void onForgotPasswordPressed() {
        presenter.onForgotPasswordClicked();
    }

    @Override
    public void openForgottenPassword() {
        startActivity(new Intent(this, ForgottenPasswordActivity.class));
    }

    @Override
    public void openWebView(String url) {
        startActivity(WebViewActivity.createIntent(this, url));
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the activity that started this screen for a result that login succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showEmptyCredentialsError() {
        showToast(getResources().getString(R.string.login_empty_credentials_message));
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showLoginError() {
        showToast(getResources().getString(R.string.login_failed_message));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures from the auto-managed Google client are passed unchanged to the
        // presenter.
        presenter.onGoogleConnectionFailed(connectionResult);
    }
}
