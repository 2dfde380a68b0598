package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.category.CategoryPair;
import com.welvenor.android.bolha.logging.LoggingController;

import dagger.Module;
import dagger.Provides;

@Module
public class TrackingModule {

    @Provides
    CategoryPair provideTrackingConfig() {
        return new LoggingController();
    }
}
