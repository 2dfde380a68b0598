/*
 * Builds the AppConfig binding from seven inputs: settings, a name string, gallery config, app
 * info, prefs, a category pair and an API version provider. It resolves each provider and hands
 * the values to AdioModule.provideAdioComponent in that fixed order. Each get() goes through
 * provide(), which resolves all seven providers again and calls the module again. Any reuse of the
 * result therefore has to come from the providers or from scoping around this factory.
 */
package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.category.CategoryPair;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersionProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioFactory implements Factory<AppConfig> {

    private final AdioModule module;
    private final Provider<AppSettings> commonProvider;
    private final Provider<String> appNameProvider;
    private final Provider<GalleryConfig> fieldsProvider;
    private final Provider<AppInfo> infoProvider;
    private final Provider<AppPrefs> storageProvider;
    private final Provider<CategoryPair> apiConfigProvider;
    private final Provider<ApiVersionProvider> sessionProvider;

    public AdioFactory(AdioModule module, Provider<AppSettings> commonProvider, Provider<String> appNameProvider, Provider<GalleryConfig> fieldsProvider, Provider<AppInfo> infoProvider, Provider<AppPrefs> storageProvider, Provider<CategoryPair> apiConfigProvider, Provider<ApiVersionProvider> sessionProvider) {
        this.module = module;
        this.commonProvider = commonProvider;
        this.appNameProvider = appNameProvider;
        this.fieldsProvider = fieldsProvider;
        this.infoProvider = infoProvider;
        this.storageProvider = storageProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AppConfig get() {
        return provide();
    }

    public AppConfig provide() {
        // Providers are read left to right in argument order, so if one throws, the later ones are
        // never resolved. A null result from the module throws NullPointerException with the given
        // message.
        return Preconditions.checkNotNull(module.provideAdioComponent(commonProvider.get(), appNameProvider.get(), fieldsProvider.get(), infoProvider.get(), storageProvider.get(), apiConfigProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This only wraps the arguments; no provider is resolved until get() is called.
     */
    public static Factory<AppConfig> create(AdioModule module, Provider<AppSettings> commonProvider, Provider<String> appNameProvider, Provider<GalleryConfig> fieldsProvider, Provider<AppInfo> infoProvider, Provider<AppPrefs> storageProvider, Provider<CategoryPair> apiConfigProvider, Provider<ApiVersionProvider> sessionProvider) {
        return new AdioFactory(module, commonProvider, appNameProvider, fieldsProvider, infoProvider, storageProvider, apiConfigProvider, sessionProvider);
    }
}
