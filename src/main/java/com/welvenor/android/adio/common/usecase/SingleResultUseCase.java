/*
 * Base for use cases that yield one result. Subclasses build the Single in buildUseCase, and
 * buildSingle adds the constructor's threading. It also records each subscription in a shared
 * CompositeDisposable. Callers either execute with an observer or take the Single from observe.
 * dispose or clear then cancels whatever is still running.
 */
package com.welvenor.android.adio.common.usecase;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

public abstract class SingleResultUseCase<T, Params> {

  private final Scheduler subscribeScheduler;
  private final Scheduler observeScheduler;
  /**
   * Gathers every subscription made through buildSingle, whether from execute or from observe.
   */
  private CompositeDisposable disposables;

  public SingleResultUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
    this.subscribeScheduler = subscribeScheduler;
    this.observeScheduler = observeScheduler;

    disposables = new CompositeDisposable();
  }

  public void execute(DisposableSingleObserver<T> observer, Params params) {
    buildSingle(params).subscribe(observer);
  }

  public void execute(DisposableSingleObserver<T> observer) {
    // The no-params variants pass null to buildUseCase, so subclasses called this way must accept
    // null.
    buildSingle(null).subscribe(observer);
  }

  public Single<T> observe(Params params) {
    return buildSingle(params);
  }

  public Single<T> observe() {
    return observe(null);
  }

  protected abstract Single<T> buildUseCase(Params object);

  /**
   * After dispose the composite stays disposed, and any later subscription added to it is disposed
   * at once; use clear to stay reusable.
   */
  public void dispose() {
    if (!disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  public void clear() {
    // Cancels current subscriptions but, unlike dispose, leaves the composite usable.
    disposables.clear();
  }

  private Single<T> buildSingle(Params object) {
    // doOnSubscribe registers each subscription as it starts, so subscriptions made by observe's
    // callers are tracked too.
    return buildUseCase(object).subscribeOn(subscribeScheduler).observeOn(observeScheduler).doOnSubscribe(this::addDisposable);
  }

  private void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }
}
