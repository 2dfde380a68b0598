package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.utils.ApiUtils;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;

public class AuthorizationInterceptor implements u {

    private final SessionManager sessionManager;

    @Inject
    public AuthorizationInterceptor(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    /**
     * Adds a bearer header only when a client or private token is held. Otherwise the request is
     * sent unchanged.
     */
    @Override
    public ac a(u.a_2 chain) throws IOException {
        final aa originalRequest = chain.a();
        // The token is read when each request is sent, so a token stored later is picked up
        // without rebuilding the client.
        final aa request =
            sessionManager.hasToken()
                ? originalRequest.e()
                .b("Authorization",
                    ApiUtils.bearerAuth(sessionManager.getToken().getAccessToken()))
                .a()
                : originalRequest;

        return chain.a(request);
    }
}
