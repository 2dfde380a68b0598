package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's login button (the SDK is not served). Facebook sign-in is not
 * available without it, so a click reports that to the registered callback as an error.
 */
public class LoginButton extends Button {

    private static final int REQUEST_CODE = 64206;

    private FacebookCallback<LoginResult> callback;
    private List<String> readPermissions = Collections.emptyList();

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onError(new FacebookException("Facebook login is not available"));
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        // The callback registered here ignores every result and returns false, so a login result
        // is never handled, unlike the SDK, which delivers it to the FacebookCallback.
        if (callbackManager instanceof CallbackManagerImpl) {
            ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE,
                (resultCode, data) -> false);
        }
    }

    public void setReadPermissions(String... permissions) {
        this.readPermissions = Arrays.asList(permissions);
    }

    public List<String> getReadPermissions() {
        return readPermissions;
    }
}
