/*
 * Fetches an OAuth2 access token for a signed-in Google account's email with the "oauth2:email"
 * scope and wraps it in an RxJava 1 Observable. The work runs only when the Observable is
 * subscribed, on the subscribing thread. Because GoogleAuthUtil.getToken blocks on network I/O,
 * subscription has to happen off the main thread. Success emits one token and then completes.
 */
package com.welvenor.android.bolha.login;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welvenor.android.bolha.App;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class GoogleTokenFetcher implements GoogleTokenSource {

    @Override
    public Observable<String> fetchToken(final GoogleSignInAccount account) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String token = GoogleAuthUtil.getToken(
                            App.getContext(),
                            account.getEmail(),
                            "oauth2:email"
                    );
                    subscriber.onNext(token);
                    subscriber.onCompleted();
                } catch (IOException | GoogleAuthException e) {
                    // IOException and GoogleAuthException both end the stream with onError, so the
                    // subscriber gets no token value.
                    subscriber.onError(e);
                }
            }
        });
    }
}
