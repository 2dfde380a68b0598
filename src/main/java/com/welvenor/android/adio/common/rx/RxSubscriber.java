/*
 * Base RxJava subscriber. Subclasses override onNext or onCompleted as needed, and unless they
 * also override onError, a failure ends in a Timber error log.
 */
package com.welvenor.android.adio.common.rx;

import rx.Subscriber;

/**
 * Subscriber with empty callbacks, so subclasses override only the ones they need. Errors are
 * logged and go no further.
 */
public class RxSubscriber<T> extends Subscriber<T> {

  @Override public void onCompleted() {

  }

  @Override public void onError(Throwable e) {
    timber.log.Timber.e(e);
  }

  @Override public void onNext(T t) {

  }
}
