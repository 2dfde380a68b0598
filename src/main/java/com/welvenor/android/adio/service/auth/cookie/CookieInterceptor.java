package com.welvenor.android.adio.service.auth.cookie;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ac;
import okhttp3.u;

/**
 * OkHttp interceptor that passes every Set-Cookie header value of a response to the dispatcher,
 * one call per header, in header order.
 */
public class CookieInterceptor implements u {

  private final CookieDispatcher dispatcher;

  @Inject
  public CookieInterceptor(CookieDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public ac a(u.a_2 chain) throws IOException {
    ac response;
    try {
      response = chain.a(chain.a());

      for (String cookie : response.a("Set-Cookie")) {
        dispatcher.onCookieReceived(cookie);
      }
    } catch (IOException e) {
      f.a.a_2.a("Error while looking for cookies: %s", e.toString());
      // If the first attempt throws, the request is sent once more and no cookies are dispatched.
      // An IOException from this second attempt reaches the caller.
      response = chain.a(chain.a());
    }
    return response;
  }
}
