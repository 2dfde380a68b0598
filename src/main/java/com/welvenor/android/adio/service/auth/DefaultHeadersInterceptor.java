/*
 * Adds a JSON Accept header, a form-encoded UTF-8 Content-type and the app's User-Agent to every
 * request before passing it down the chain.
 */
package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.common.UserAgent;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHeadersInterceptor implements Interceptor {

  @Inject
  public DefaultHeadersInterceptor() {
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final Request request = chain.request();
    final Request.Builder requestBuilder = request.newBuilder();
    // addHeader appends, so a header of the same name already on the request is kept alongside
    // these rather than replaced.
    requestBuilder.addHeader("Accept", "application/json");
    requestBuilder.addHeader("Content-type", "application/x-www-form-urlencoded" +
        ";charset=UTF-8");
    requestBuilder.addHeader("User-Agent", UserAgent.USER_AGENT);
    return chain.proceed(requestBuilder.build());
  }
}
