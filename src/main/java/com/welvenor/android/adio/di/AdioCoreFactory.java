/*
 * Supplies the AppConfig binding by calling AppModule2.provideApplicationComponent with no inputs
 * on each get. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioCoreFactory implements Factory<AppConfig> {
    private final AppModule2 module;

    public AdioCoreFactory(AppModule2 module) {  
        assert module != null;
        this.module = module;
    }

    @Override
    public AppConfig get() {
        // Needs no other binding, so this factory can be built from the module alone.
        return Preconditions.checkNotNull(
                            module.provideApplicationComponent(),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppConfig> create(AppModule2 module) {
        return new AdioCoreFactory(module);
    }
}
