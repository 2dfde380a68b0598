/*
 * Adds a bearer Authorization header to each outgoing request, built from SessionManager's current
 * access token, and sends the request unchanged while no usable token is held.
 */
package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.utils.ApiUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationInterceptor implements Interceptor {

    private final SessionManager sessionManager;

    @Inject
    public AuthorizationInterceptor(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        // The token is read on every request, so a token stored by setToken applies to the next
        // call without rebuilding the client.
        final Request request =
            sessionManager.hasToken()
                ? originalRequest.newBuilder()
                .addHeader("Authorization",
                    ApiUtils.bearerAuth(sessionManager.getToken().getAccessToken()))
                .build()
                : originalRequest;

        return chain.proceed(request);
    }
}
