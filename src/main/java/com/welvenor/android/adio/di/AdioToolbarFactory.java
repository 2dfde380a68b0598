/*
 * Supplies AdioToolbar.ToolbarConfig by handing the AppConfig from activityProvider to
 * AppModule2.provideToolbarConfig on each get. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.common.AdioToolbar;
import com.welvenor.android.adio.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioToolbarFactory implements Factory<AdioToolbar.ToolbarConfig> {
    private final AppModule2 module;
    
    /**
     * Yields the AppConfig that is the only input to provideToolbarConfig; it is resolved again at
     * every get.
     */
    private final Provider<AppConfig> activityProvider;

    public AdioToolbarFactory(AppModule2 module,
                              Provider<AppConfig> activityProvider) {  
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public AdioToolbar.ToolbarConfig get() {
        // No caching here: each get calls the module again, so any reuse depends on
        // provideToolbarConfig or the surrounding component.
        return Preconditions.checkNotNull(
                            module.provideToolbarConfig(activityProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AdioToolbar.ToolbarConfig> create(AppModule2 module,
                                                        Provider<AppConfig> activityProvider) {
        return new AdioToolbarFactory(module, activityProvider);
    }
}
