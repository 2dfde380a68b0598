/*
 * Shares one transformer that lets through the first event of each 500 ms window, such as rapid
 * clicks.
 */
package com.welvenor.android.adio.common.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ThrottleFirstTransformer {

  /**
   * One stateless instance serves all callers, because throttle state lives in each subscription.
   */
  private static final ObservableTransformer throttleTransformer = upstream -> upstream
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribeOn(AndroidSchedulers.mainThread());

  public static <T> ObservableTransformer<T, T> getThrottleTransformer() {
    // Unchecked cast holds because throttling passes items through unchanged.
    return (ObservableTransformer<T, T>) throttleTransformer;
  }
}
