/*
 * Fetches a new cookie through ResourceApi, retrying via RetryWithDelay with 5 and 1000 ms on the
 * io scheduler, and lets other callers wait on the refresh in flight. refreshCookie stores a new
 * subject that completes when the request ends, and pendingRefresh hands out that subject.
 */
package com.welvenor.android.adio.service.auth.cookie;

import com.welvenor.android.adio.common.rx.RetryWithDelay;
import com.welvenor.android.adio.service.ResourceApi;

public class CookieRefresher implements CookieSource {

  private ResourceApi api;
  private io.reactivex.subjects.CompletableSubject pendingSubject;

  public CookieRefresher(ResourceApi api) {
    this.api = api;
  }

  @Override
  public io.reactivex.Completable refreshCookie() {
    final io.reactivex.subjects.CompletableSubject subject =
            io.reactivex.subjects.CompletableSubject.create();
    // Stored when refreshCookie is called, not on subscribe, so the returned Completable must be
    // subscribed or waiters on pendingRefresh never complete.
    pendingSubject = subject;
    return io.reactivex.Completable.fromSingle(api.getCookieFromToken())
            .retryWhen(new RetryWithDelay(5, 1000L, io.reactivex.schedulers.Schedulers.io()))
            .doOnTerminate(() -> {
              // Waiters are completed even when the request failed, so they go on without seeing
              // the error.
              subject.onComplete();
              // Cleared only if no newer refresh has replaced the field, so a later refresh stays
              // visible to pendingRefresh.
              if (pendingSubject == subject) {
                pendingSubject = null;
              }
            });
  }

  // Completes immediately when no refresh is in progress.
  @Override
  public io.reactivex.Completable pendingRefresh() {
    return pendingSubject == null ? io.reactivex.Completable.complete() : pendingSubject;
  }
}
