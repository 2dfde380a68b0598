/*
 * Supplies EventBus through EventBusModule on each get(). Because that module returns
 * EventBus.getDefault(), every call hands back the same process-wide bus.
 */
package com.welvenor.android.bolha.di2;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {

    private final EventBusModule module;

    public EventBusFactory(EventBusModule module) {
        this.module = module;
    }

    @Override
    public EventBus get() {
        return provide();
    }

    public EventBus provide() {
        // A null return would throw NullPointerException.
        return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventBus> create(EventBusModule module) {
        return new EventBusFactory(module);
    }
}
