/*
 * Contract for starting a cookie refresh and for awaiting one already running.
 */
package com.welvenor.android.adio.service.auth.cookie;

public interface CookieSource {

  io.reactivex.Completable refreshCookie();

  io.reactivex.Completable pendingRefresh();

}
