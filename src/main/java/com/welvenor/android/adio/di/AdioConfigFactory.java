/*
 * Supplies the NetworkConfig binding. Each get call pulls an AppConfig from coreProvider, passes
 * it to AppModule2.provideAppGraph and returns the result. A null result throws
 * NullPointerException instead of reaching injected code.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.NetworkConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioConfigFactory implements Factory<NetworkConfig> {
    private final AppModule2 module;
    
    /**
     * Resolved only inside get, never in the constructor, so the AppConfig is fetched again on
     * each request.
     */
    private final Provider<AppConfig> coreProvider;

    public AdioConfigFactory(AppModule2 module,
                             Provider<AppConfig> coreProvider) {  
        // Java assert only runs when assertions are enabled; otherwise a null module goes
        // unnoticed until get.
        assert module != null;
        this.module = module;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
    }

    @Override
    public NetworkConfig get() {
        return Preconditions.checkNotNull(
                            module.provideAppGraph(coreProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only forwards to the constructor, with the same non-null
     * expectations.
     */
    public static Factory<NetworkConfig> create(AppModule2 module,
                                            Provider<AppConfig> coreProvider) {
        return new AdioConfigFactory(module, coreProvider);
    }
}
