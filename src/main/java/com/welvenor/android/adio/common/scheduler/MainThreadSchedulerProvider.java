/*
 * Supplies the Android main-thread scheduler so results can be delivered where views are touched.
 */
package com.welvenor.android.adio.common.scheduler;

import io.reactivex.Scheduler;

public class MainThreadSchedulerProvider implements UiSchedulerProvider {
  @Override public Scheduler getScheduler() {
    return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
  }
}
