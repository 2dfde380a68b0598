/*
 * OkHttp interceptor that adds a Nuka-Application header carrying the configured application name
 * to each request, then passes the rebuilt request down the chain.
 */
package com.welvenor.android.kerber;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class ApplicationHeaderInterceptor implements Interceptor {
  private final ClientConfig config;

  ApplicationHeaderInterceptor(ClientConfig config) {
    this.config = config;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request()
        .newBuilder()
        .addHeader("Nuka-Application", config.getApplicationName())
        .build());
  }
}
