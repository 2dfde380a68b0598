package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google Sign-In's account picker (Play services are not served): with no Google
 * account on offer it returns a failed sign-in at once.
 */
public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(StandInSignInApi.EXTRA_STATUS, StandInSignInApi.SIGN_IN_FAILED);
        setResult(RESULT_OK, result);
        finish();
    }
}
