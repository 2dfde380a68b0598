package com.welvenor.android.bolha.di2;

import com.welvenor.android.bolha.ui.history.DefaultActivityCallbacks;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.Module;
import dagger.Provides;

@Module
public class UiModule {

    @Provides
    public KeyTouchListener touchKeyHandler() {
        return new DefaultActivityCallbacks();
    }
}
