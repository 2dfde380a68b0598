package com.welvenor.android.adio.common.usecase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.k;
import rx.schedulers.Schedulers;

public abstract class ObservableUseCase<T> implements ObservableProvider<T> {
  private Subscription subscription = rx.i.d_2.a();

  /**
   * Each call overwrites the stored subscription, so unsubscribe() only reaches the most recent
   * one.
   */
  public void subscribe(k<T> subscriber) {
    subscription = getObservable()
        .b(Schedulers.d())
        .a(AndroidSchedulers.mainThread())
        .b(subscriber);
  }

  public void unsubscribe() {
    if (! subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
