/*
 * Supplies AppPrefs by resolving a Context from its provider and passing it to
 * AppModule.provideAdioContextInfo. Nothing is cached, so each get() returns whatever the module
 * builds for that call.
 */
package com.welvenor.android.bolha.di2;

import android.content.Context;

import com.welvenor.android.adio.config.AppPrefs;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdioContextInfoFactory implements Factory<AppPrefs> {

    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AdioContextInfoFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppPrefs get() {
        return provide();
    }

    public AppPrefs provide() {
        // If the module returns null, this throws a NullPointerException with the message below
        // rather than handing null to callers.
        return Preconditions.checkNotNull(module.provideAdioContextInfo(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppPrefs> create(AppModule module, Provider<Context> contextProvider) {
        return new AdioContextInfoFactory(module, contextProvider);
    }
}
