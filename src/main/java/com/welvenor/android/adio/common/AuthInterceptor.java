/*
 * OkHttp interceptor that adds the fixed token as an Authorization header to every outgoing
 * request.
 */
package com.welvenor.android.adio.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor which is adding Authorization header to request.
 */
public class AuthInterceptor implements Interceptor {
  private final String token;

  public AuthInterceptor(String token) {
    this.token = token;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request original = chain.request();

    // Request customization: add request headers
    Request.Builder requestBuilder = original.newBuilder()
        .addHeader("Authorization", token);

    // An empty token sends the original request unchanged; addHeader appends, so any existing
    // Authorization header stays next to the new one.
    Request request = token.isEmpty() ? original : requestBuilder.build();
    return chain.proceed(request);
  }
}
