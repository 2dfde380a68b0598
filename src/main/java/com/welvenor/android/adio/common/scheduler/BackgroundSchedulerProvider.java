/*
 * Supplies RxJava's io scheduler for blocking background work such as network or disk.
 */
package com.welvenor.android.adio.common.scheduler;

import io.reactivex.Scheduler;

public class BackgroundSchedulerProvider implements SchedulerProvider {

  @Override public Scheduler getScheduler() {
    return io.reactivex.schedulers.Schedulers.io();
  }
}
