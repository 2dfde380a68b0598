package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.category.CategoryPair;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersionProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;

import dagger.Module;
import dagger.Provides;

/**
 * The settings the SDK is started with.
 */
@Module
public class AdioModule {

    @Provides
    AppConfig provideAdioComponent(AppSettings appSettings, String googleApiKey, GalleryConfig galleryConfig,
                                   AppInfo appInfo, AppPrefs appPrefs, CategoryPair categoryPair,
                                   ApiVersionProvider apiVersionProvider) {
        AppConfig config = new AppConfig(appSettings, googleApiKey, galleryConfig, appInfo, appPrefs, apiVersionProvider);
        config.setPageInfo(categoryPair);
        return config;
    }
}
