/*
 * Hands the single Application passed at construction to the injection graph twice, once as a
 * Context and once as itself, so both bindings resolve to the same object.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class AndroidModule {

    /**
     * Set once in the constructor and never replaced, so every call to either provider method
     * returns this same reference.
     */
    private final Application application;

    public AndroidModule(final Application application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        return application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }
}
