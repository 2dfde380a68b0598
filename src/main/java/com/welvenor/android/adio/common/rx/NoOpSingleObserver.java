/*
 * SingleObserver that ignores subscription, result and error, for subscribing only to trigger a
 * Single's side effects.
 */
package com.welvenor.android.adio.common.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class NoOpSingleObserver<T> implements SingleObserver<T> {
  @Override public void onSubscribe(Disposable disposable) {

  }

  @Override public void onSuccess(T result) {

  }

  @Override public void onError(Throwable error) {

  }
}
