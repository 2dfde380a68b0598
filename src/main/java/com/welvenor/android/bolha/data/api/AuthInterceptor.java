/*
 * Rebuilds each outgoing request with fixed headers for form encoding, a JSON response and no
 * caching. It also adds a bearer Authorization header when the session manager reports a token.
 * The original method and body are kept, and the rebuilt request is passed down the chain.
 */
package com.welvenor.android.bolha.data.api;

import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.adio.utils.ApiUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds default headers to every request, and the auth token when one is available
 */
public class AuthInterceptor implements Interceptor {

  private SessionManager authService;

  public AuthInterceptor(SessionManager authService) {
    this.authService = authService;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request original = chain.request();
    // header() replaces any existing value under the same name, so these fixed values override
    // whatever the caller set.
    final Request.Builder builder = original.newBuilder()
                                   .header("Content-Type", "application/x-www-form-urlencoded")
                                   .header("Accept", "application/json")
                                   .header("Cache-Control", "no-cache")
                                   .method(original.method(), original.body());

    // getToken is only dereferenced after hasToken confirms a token; without one the request goes
    // out with no Authorization header.
    if (authService.hasToken()) {
      builder.header("Authorization", ApiUtils.bearerAuth(authService.getToken().getAccessToken()));
    }

    final Request request = builder.build();

    return chain.proceed(request);
  }
}
