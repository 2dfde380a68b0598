/*
 * Retry handler for Flowable.retryWhen: it delays each failed attempt and then resubscribes, until
 * an attempt limit is hit. It then passes the last error downstream.
 */
package com.welvenor.android.adio.common.rx;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {
  private final int maxRetries;
  private final long delayMillis;
  /**
   * Kept by the instance and only ever incremented, so it counts failures across every apply on
   * the same object.
   */
  private int retryCount;
  private Scheduler scheduler;

  public RetryWithDelay(final int maxRetries, final long delayMillis, Scheduler scheduler) {
    this.maxRetries = maxRetries;
    this.delayMillis = delayMillis;
    this.retryCount = 0;
    this.scheduler = scheduler;
  }

  @Override public Publisher<?> apply(Flowable<? extends Throwable> errors) throws Exception {

    return errors.flatMap((Throwable throwable) -> {
      // Pre-increment means maxRetries counts attempts, not retries: with maxRetries 3, the first
      // two errors get delays and the third is passed on.
      if (++retryCount < maxRetries) {
        // When this Observable calls onNext, the original
        // Observable will be retried (i.e. re-subscribed).
        timber.log.Timber.d("Retrying in %d ms", delayMillis);

        // The timer's single emission signals retryWhen to resubscribe after the delay, on the
        // given scheduler.
        return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler);
      }

      // Max retries hit. Just pass the error along.
      timber.log.Timber.d("Maximum number of retries reached.");
      return Flowable.error(throwable);
    });
  }
}
