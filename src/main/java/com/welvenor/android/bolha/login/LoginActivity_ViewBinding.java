/*
 * ButterKnife view binding for LoginActivity. The constructor finds the four field views and three
 * buttons in source and attaches debounced click listeners that call the activity's handlers. It
 * keeps the buttons so unbind can detach those listeners later. unbind clears everything and does
 * nothing the second time, because target becomes null.
 */
package com.welvenor.android.bolha.login;

import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.welvenor.android.bolha.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    private View loginButton;
    private View registerButton;
    private View forgotPasswordButton;

    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name shows up in that error.
        target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_fb_login, "field 'facebookLoginButton'", LoginButton.class);
        target.googleSignInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_button, "field 'googleSignInButton'", SignInButton.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.tiet_username, "field 'username'", TextInputEditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.tiet_password, "field 'password'", TextInputEditText.class);

        // Kept in a field only so unbind can remove the listener again.
        loginButton = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginPressed'");
        // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps on the
        // login button leads to one onLoginPressed.
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginPressed();
            }
        });
        registerButton = Utils.findRequiredView(source, R.id.btn_register, "method 'onRegisterPressed'");
        registerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterPressed();
            }
        });
        forgotPasswordButton = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onForgotPasswordPressed'");
        forgotPasswordButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Makes a second unbind call return early instead of failing on the nulled buttons.
        if (target == null) {
            return;
        }

        target.facebookLoginButton = null;
        target.googleSignInButton = null;
        target.username = null;
        target.password = null;

        // Each listener is removed before the reference is dropped, so the button no longer points
        // back to the activity.
        loginButton.setOnClickListener(null);
        loginButton = null;
        registerButton.setOnClickListener(null);
        registerButton = null;
        forgotPasswordButton.setOnClickListener(null);
        forgotPasswordButton = null;

        // Cleared last; this is the marker the early return checks.
        this.target = null;
    }
}
