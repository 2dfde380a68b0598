/*
 * OkHttp interceptor that copies each outgoing request and adds the JSON:API Accept and
 * Content-type headers and the app User-Agent before passing it down the chain. addHeader appends,
 * so any existing values for these headers stay alongside the new ones.
 */
package com.welvenor.android.adio.service;

import com.welvenor.android.adio.common.UserAgent;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

  @Inject
  public HeadersInterceptor() {
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request.Builder request = chain.request().newBuilder();
    request.addHeader("Accept", "application/vnd.api+json");
    request.addHeader("Content-type", "application/vnd.api+json");
    request.addHeader("User-Agent", UserAgent.USER_AGENT);
    return chain.proceed(request.build());
  }
}
