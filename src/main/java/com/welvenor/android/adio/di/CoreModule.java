/*
 * Provides shared helpers: an RxBus, a FontProvider over the app's AssetManager, a short-style
 * DateFormat, and a UiCallback chosen by AppConfig. No method carries a scope here, so each call
 * builds its result afresh.
 */
package com.welvenor.android.adio.di;

import android.content.Context;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.utils.AdTrackerImpl;
import com.welvenor.android.adio.utils.FontProvider;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.Module;
import dagger.Provides;

import java.text.DateFormat;
import java.util.Locale;

@Module
public class CoreModule {

    @Provides
    public UiCallback provideLogger(final AppConfig featureConfig) {
        // When tracking is off, the AdTrackerImpl.NONE constant is returned, so every such call
        // yields the same object. When tracking is on, each call makes a new AdTrackerImpl.
        return featureConfig.isTrackingEnabled() ? new AdTrackerImpl() : AdTrackerImpl.NONE;
    }

    @Provides
    public RxBus provideCommonHelper() {
        return new RxBus();
    }

    @Provides
    public FontProvider provideAssetsReader(final Context context) {
        return new FontProvider(context.getAssets());
    }

    @Provides
    public DateFormat provideDateFormat() {
        // The default Locale is read at call time, so a later locale change affects only formats
        // created after it.
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
    }
}
