/*
 * Pairs the Google API client with the sign-in result returned to the activity, so the presenter
 * can check success, read the account and disconnect the client through one object.
 */
package com.welvenor.android.bolha.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInState {

    private GoogleApiClient apiClient;

    private GoogleSignInResult result;

    public GoogleSignInState(final GoogleApiClient apiClient,
                             final GoogleSignInResult result) {
        this.apiClient = apiClient;
        this.result = result;
    }

    public boolean isSignedIn() {
        // Both conditions are needed. A successful result with no account counts as not signed in.
        return result.isSuccess() && result.getSignInAccount() != null;
    }

    public GoogleSignInAccount getAccount() {
        // May return null. Callers should check isSignedIn first.
        return result.getSignInAccount();
    }

    public void disconnect() {
        apiClient.disconnect();
    }
}
