/*
 * Supplies HttpLoggingInterceptor.Level through AdioNetworkModule.provideLoggingLevel. It maps the
 * AppConfig from coreProvider to BODY when isHttpBodyLoggingEnabled is true and to NONE otherwise.
 * Each get resolves the AppConfig again, so the level follows the config at that moment.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.config.AppConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingLevelFactory implements Factory<HttpLoggingInterceptor.Level> {
    private final AdioNetworkModule module;
    
    private final Provider<AppConfig> coreProvider;

    public HttpLoggingLevelFactory(AdioNetworkModule module,
                                   Provider<AppConfig> coreProvider) {  
        assert module != null;
        this.module = module;
        assert coreProvider != null;
        this.coreProvider = coreProvider;
    }

    @Override
    public HttpLoggingInterceptor.Level get() {
        // provideLoggingLevel returns one of two enum constants in every case, so with the shown
        // module this null check never fires.
        return Preconditions.checkNotNull(
                            module.provideLoggingLevel(coreProvider.get()),
                            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpLoggingInterceptor.Level> create(AdioNetworkModule module,
                                                Provider<AppConfig> coreProvider) {
        return new HttpLoggingLevelFactory(module, coreProvider);
    }
}
