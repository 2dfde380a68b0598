/*
 * Runs a subclass's RxJava 1 stream on the io scheduler and delivers it on the Android main
 * thread. It keeps the latest Subscription so unsubscribe can cancel it.
 */
package com.welvenor.android.adio.common.usecase;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class ObservableUseCase<T> implements ObservableProvider<T> {
  private Subscription subscription = rx.subscriptions.Subscriptions.empty();

  public void subscribe(Subscriber<T> subscriber) {
    // Overwrites any earlier subscription, so only the newest one can be cancelled by unsubscribe.
    subscription = getObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }

  public void unsubscribe() {
    // Guard skips a redundant unsubscribe when the stream already ended or was cancelled.
    if (! subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }
}
