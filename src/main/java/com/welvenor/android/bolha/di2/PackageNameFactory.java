/*
 * Supplies a String binding by calling AppModule.provideAppPackageName on each get(). The module
 * returns a literal, so all calls give equal strings.
 */
package com.welvenor.android.bolha.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageNameFactory implements Factory<String> {

    private final AppModule module;

    public PackageNameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provide();
    }

    public String provide() {
        // A null return is rejected with NullPointerException.
        return Preconditions.checkNotNull(module.provideAppPackageName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule module) {
        return new PackageNameFactory(module);
    }
}
