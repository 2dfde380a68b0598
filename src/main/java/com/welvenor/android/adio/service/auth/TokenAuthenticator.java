package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.utils.ApiUtils;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.ae;

/**
 * Handles a response that needs authentication by retrying its request with a renewed session,
 * within a fixed attempt limit.
 */
public class TokenAuthenticator implements okhttp3.b_2 {

    private final SessionManager sessionManager;

    @Inject
    public TokenAuthenticator(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public aa a(ae route, ac response) throws IOException {
        aa newRequest = null;

        // The count includes this response. The original response counts 1 and each retry adds 1,
        // so the third consecutive response gives up and returns null (at most two retries).
        if (countPriorAttempts(response) >= 3) {
            f.a.a_2.c("This request was already retried maximum number of times.");
            return null;
        }

        // A private token is refreshed, otherwise a client token is requested. A refused or failed
        // call yields false here.
        final boolean refreshedSession = sessionManager.ensureSession().a();
        if (refreshedSession) {
            newRequest = addAuthHeader(response, sessionManager.getToken());
        } else {
            f.a.a_2.c("Session refresh failed.");
            // A failed refresh drops the stored token. A session-expired event is emitted only if
            // a private token was held.
            sessionManager.invalidateSession();
        }

        return newRequest;
    }

    /**
     * Builds a copy of the request that produced the response, with a bearer Authorization header
     * for the given token.
     */
    public aa addAuthHeader(ac response, Token token) {
        final aa.a_2 builder = response.a().e();
        builder.a("Authorization", ApiUtils.bearerAuth(token.getAccessToken()));
        return builder.a();
    }

    // Counts this response together with every prior response in its chain.
    private int countPriorAttempts(ac response) {
        int retryCount = 1;
        while ((response = response.l()) != null) {
            retryCount++;
        }
        return retryCount;
    }
}
