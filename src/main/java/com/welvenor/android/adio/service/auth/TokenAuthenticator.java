/*
 * OkHttp calls authenticate after an authentication challenge. It ensures a session through
 * SessionManager, blocking the network thread while it does, and then either retries the request
 * with the resulting bearer token or gives up and invalidates the session. Returning null makes
 * OkHttp stop and deliver the failed response.
 */
package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.utils.ApiUtils;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator {

    private final SessionManager sessionManager;

    @Inject
    public TokenAuthenticator(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        Request newRequest = null;

        // Example: the first 401 counts 1 and is retried; a third 401 in the same chain has two
        // prior responses, counts 3, and ends the retries.
        if (countPriorAttempts(response) >= 3) {
            timber.log.Timber.w("This request was already retried maximum number of times.");
            return null;
        }

        final boolean refreshedSession = sessionManager.ensureSession().blockingGet();
        if (refreshedSession) {
            newRequest = addAuthHeader(response, sessionManager.getToken());
        } else {
            timber.log.Timber.w("Session refresh failed.");
            sessionManager.invalidateSession();
        }

        return newRequest;
    }

    public Request addAuthHeader(Response response, Token token) {
        final Request.Builder builder = response.request().newBuilder();
        // header replaces any Authorization already on the failed request instead of adding a
        // second one.
        builder.header("Authorization", ApiUtils.bearerAuth(token.getAccessToken()));
        return builder.build();
    }

    // Counts this response together with every prior response in its chain.
    private int countPriorAttempts(Response response) {
        int retryCount = 1;
        while ((response = response.priorResponse()) != null) {
            retryCount++;
        }
        return retryCount;
    }
}
