/*
 * Supplies AppInfo by calling AppModule.provideBuildInfo on each get(), which builds a new object
 * and reparses the fixed build timestamp every time.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.config.AppInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuildInfoFactory implements Factory<AppInfo> {

    private final AppModule module;

    public BuildInfoFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppInfo get() {
        return provide();
    }

    public AppInfo provide() {
        // A null return throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideBuildInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppInfo> create(AppModule module) {
        return new BuildInfoFactory(module);
    }
}
