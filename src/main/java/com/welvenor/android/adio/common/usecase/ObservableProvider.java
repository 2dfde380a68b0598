package com.welvenor.android.adio.common.usecase;

import rx.Observable;

/**
 * Each implementation provides the stream that
 * {@link ObservableUseCase#subscribe(rx.Subscriber)} subscribes to.
 */
public interface ObservableProvider<T> {

  /**
   * Called on every subscribe(), so each call may build a new stream.
   */
  Observable<T> getObservable();
}
