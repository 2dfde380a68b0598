package com.welvenor.android.adio.service.auth;

import java.io.IOException;

import javax.inject.Inject;

import com.welvenor.android.adio.common.UserAgent;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;

/**
 * Sets Accept, Content-type and User-Agent on every outgoing request before passing it on.
 */
public class DefaultHeadersInterceptor implements u {

  @Inject
  public DefaultHeadersInterceptor() {
  }

  @Override
  public ac a(u.a_2 chain) throws IOException {
    final aa request = chain.a();
    final aa.a_2 requestBuilder = request.e();
    requestBuilder.b("Accept", "application/json");
    // Form encoding matches the FormUrlEncoded token calls in AuthApi.
    requestBuilder.b("Content-type", "application/x-www-form-urlencoded" +
        ";charset=UTF-8");
    requestBuilder.b("User-Agent", UserAgent.USER_AGENT);
    return chain.a(requestBuilder.a());
  }
}
