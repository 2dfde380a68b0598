/*
 * Wraps the repository's history-clearing Completable as a use case built with the two schedulers
 * handed to the base class; it takes no parameter, so callers pass null, as the presenter does.
 */
package com.welvenor.android.adio.browse.search;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

class ClearHistoryUseCase extends SingleUseCase<Void> {

  private final SearchRepository repository;

  ClearHistoryUseCase(
      SearchRepository repository,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(subscribeScheduler, observeScheduler);
    this.repository = repository;
  }

  @Override protected Completable buildUseCase(
      Void term) {
    return repository.clearHistory();
  }
}
