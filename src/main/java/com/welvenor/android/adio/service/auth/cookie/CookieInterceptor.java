/*
 * OkHttp interceptor that proceeds with the request and passes each Set-Cookie header value of the
 * response to CookieDispatcher, one call per header, then returns the response unchanged.
 */
package com.welvenor.android.adio.service.auth.cookie;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

  private final CookieDispatcher dispatcher;

  @Inject
  public CookieInterceptor(CookieDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Response response;
    try {
      response = chain.proceed(chain.request());

      for (String cookie : response.headers("Set-Cookie")) {
        dispatcher.onCookieReceived(cookie);
      }
    } catch (IOException e) {
      timber.log.Timber.d("Error while looking for cookies: %s", e.toString());
      // On IOException the request is sent once more; this response is returned without cookie
      // dispatch, and its own failure propagates.
      response = chain.proceed(chain.request());
    }
    return response;
  }
}
