package com.welvenor.android.adio.common.usecase;

import rx.e_2;

/**
 * Each implementation provides the stream that
 * {@link ObservableUseCase#subscribe(rx.k)} subscribes to.
 */
public interface ObservableProvider<T> {

  /**
   * Called on every subscribe(), so each call may build a new stream.
   */
  e_2<T> getObservable();
}
