/*
 * Base for use cases that only complete or fail. Subclasses build a Completable in buildUseCase,
 * and it is run on the given subscribe scheduler with results seen on the observe scheduler. Every
 * subscription is recorded in a CompositeDisposable, which dispose cancels. There is no clear, so
 * after dispose later subscriptions are disposed at once.
 */
package com.welvenor.android.adio.common.usecase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SingleUseCase<Params> {

  private final Scheduler subscribeScheduler;
  private final Scheduler observeScheduler;
  /**
   * Every Completable built here adds its subscription when subscribed.
   */
  private final CompositeDisposable disposables;

  public SingleUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;

    disposables = new CompositeDisposable();
  }

  public void execute(io.reactivex.observers.DisposableCompletableObserver observer, Params params) {
    buildObservable(params).subscribe(observer);
  }

  public Completable observe(Params params) {
    return buildObservable(params);
  }

  protected abstract Completable buildUseCase(Params object);

  public void dispose() {
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  private Completable buildObservable(Params object) {
    // doOnSubscribe is the last step, so each subscriber's disposable is registered when it
    // subscribes.
    return buildUseCase(object).subscribeOn(subscribeScheduler).observeOn(observeScheduler).doOnSubscribe(this::addDisposable);
  }

  private void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }
}
