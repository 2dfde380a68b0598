package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.StandInSignInApi;
import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Sign-In's entry points (Play services are not served).
 */
public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    /**
     * Unlike Play services, sign-in through this API never yields an account.
     */
    public static final GoogleSignInApi GoogleSignInApi = new StandInSignInApi();

    private Auth() {
    }
}
