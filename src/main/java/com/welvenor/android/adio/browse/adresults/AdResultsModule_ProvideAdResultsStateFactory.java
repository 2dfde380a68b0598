/*
 * Supplies FormValueCollector instances by delegating to AdResultsModule.provideAdResultsState, so
 * every get() call produces a new collector.
 */
package com.welvenor.android.adio.browse.adresults;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdResultsModule_ProvideAdResultsStateFactory implements Factory {
    private final AdResultsModule module;

    public AdResultsModule_ProvideAdResultsStateFactory(AdResultsModule module) {
        assert module != null;
        this.module = module;
    }

    public FormValueCollector createAdResultsState() {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideAdResultsState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return createAdResultsState();
    }

    public static Factory<FormValueCollector> create(AdResultsModule module) {
        return new AdResultsModule_ProvideAdResultsStateFactory(module);
    }
}
