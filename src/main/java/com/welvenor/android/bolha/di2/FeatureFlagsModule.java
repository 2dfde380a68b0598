package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.config.ApiVersionProvider;
import com.welvenor.android.bolha.config.LegacyModeProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class FeatureFlagsModule {

    @Provides
    ApiVersionProvider provideFeatureFlags() {
        return new LegacyModeProvider();
    }
}
