/*
 * Binds EventBus to the library's shared default instance, so all injection points use one bus.
 */
package com.welvenor.android.bolha.di2;

import org.greenrobot.eventbus.EventBus;

import dagger.Module;
import dagger.Provides;

@Module
public class EventBusModule {

    @Provides
    public EventBus provideEventBus() {
        return EventBus.getDefault();
    }
}
