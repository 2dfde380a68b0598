/*
 * Abstraction for obtaining a Scheduler, so callers can swap threads in tests.
 */
package com.welvenor.android.adio.common.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
  Scheduler getScheduler();
}
