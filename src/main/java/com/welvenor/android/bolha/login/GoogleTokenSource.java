/*
 * Hides how a Google account is turned into a token, so GoogleLoginUseCase depends only on this
 * interface. LoginModule supplies GoogleTokenFetcher for it.
 */
package com.welvenor.android.bolha.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import rx.Observable;

public interface GoogleTokenSource {
    Observable<String> fetchToken(GoogleSignInAccount account);
}
