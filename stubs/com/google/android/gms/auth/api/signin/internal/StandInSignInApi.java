package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Sign-In (Play services are not served): the sign-in screen is
 * SignInStandInActivity, which has no Google account to offer and returns a failed result.
 */
public class StandInSignInApi implements GoogleSignInApi {

    static final String EXTRA_STATUS = "googleSignInStatus";
    /** The status Google Sign-In reports for a sign-in that did not complete. */
    static final int SIGN_IN_FAILED = 12500;

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInStandInActivity.class);
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        int status = data == null ? SIGN_IN_FAILED : data.getIntExtra(EXTRA_STATUS, SIGN_IN_FAILED);
        return new GoogleSignInResult(null, status);
    }
}
