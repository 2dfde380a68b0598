package com.welvenor.android.adio.service;

import com.welvenor.android.adio.common.UserAgent;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;

/**
 * Rebuilds every request with JSON:API Accept and Content-type headers and the app's User-Agent.
 */
public class HeadersInterceptor implements u {

  @Inject
  public HeadersInterceptor() {
  }

  @Override
  public ac a(u.a_2 chain) throws IOException {
    aa.a_2 request = chain.a().e();
    request.b("Accept", "application/vnd.api+json");
    request.b("Content-type", "application/vnd.api+json");
    request.b("User-Agent", UserAgent.USER_AGENT);
    return chain.a(request.a());
  }
}
