package com.welvenor.android.adio.service.auth.cookie;

import com.welvenor.android.adio.common.rx.RetryWithDelay;
import com.welvenor.android.adio.service.ResourceApi;

public class CookieRefresher implements CookieSource {

  private ResourceApi api;
  private io.reactivex.j.a_2 pendingSubject;

  public CookieRefresher(ResourceApi api) {
    this.api = api;
  }

  @Override
  public io.reactivex.b_2 refreshCookie() {
    // Set before the request is subscribed, so pendingRefresh called during the request waits on
    // this subject instead of completing at once.
    pendingSubject = io.reactivex.j.a_2.c();
    return io.reactivex.b_2.a(api.getCookieFromToken())
            .a(new RetryWithDelay(5, 1000L, io.reactivex.i.a_2.b()))
            .a(() -> {
              // Completing the subject releases callers waiting in pendingRefresh. Clearing it
              // makes later pendingRefresh calls complete immediately.
              pendingSubject.onComplete();
              pendingSubject = null;
            });
  }

  // Completes immediately when no refresh is in progress.
  @Override
  public io.reactivex.b_2 pendingRefresh() {
    return pendingSubject == null ? io.reactivex.b_2.a() : pendingSubject;
  }
}
