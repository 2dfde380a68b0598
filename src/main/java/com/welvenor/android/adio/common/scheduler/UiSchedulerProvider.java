/*
 * Separate type for the UI scheduler, keeping it distinct from the background provider.
 */
package com.welvenor.android.adio.common.scheduler;

import io.reactivex.Scheduler;

public interface UiSchedulerProvider {
  Scheduler getScheduler();
}
