/*
 * Binds SchedulerProvider to a BackgroundSchedulerProvider and UiSchedulerProvider to a
 * MainThreadSchedulerProvider. Neither method declares a scope, so each request builds a new
 * instance.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.scheduler.BackgroundSchedulerProvider;
import com.welvenor.android.adio.common.scheduler.MainThreadSchedulerProvider;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class CommonModule {
    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new BackgroundSchedulerProvider();
    }

    @Provides
    public UiSchedulerProvider provideUiSchedulerProvider() {
        return new MainThreadSchedulerProvider();
    }

}
