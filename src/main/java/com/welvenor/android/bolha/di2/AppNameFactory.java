/*
 * Supplies a String binding by calling AppModule.provideAppName on each get(). The module returns
 * a literal, so every call yields an equal value.
 */
package com.welvenor.android.bolha.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNameFactory implements Factory<String> {

    private final AppModule module;

    public AppNameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null return would throw NullPointerException.
        return Preconditions.checkNotNull(module.provideAppName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule module) {
        return new AppNameFactory(module);
    }
}
