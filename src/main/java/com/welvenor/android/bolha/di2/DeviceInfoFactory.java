/*
 * Supplies AppSettings by calling EndpointModule.provideAdioEndpoint on each get(). AppSettings is
 * the first argument AdioFactory hands to AdioModule.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.common.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements Factory<AppSettings> {

    private final EndpointModule module;

    public DeviceInfoFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public AppSettings get() {
        return provide();
    }

    public AppSettings provide() {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAdioEndpoint(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppSettings> create(EndpointModule module) {
        return new DeviceInfoFactory(module);
    }
}
