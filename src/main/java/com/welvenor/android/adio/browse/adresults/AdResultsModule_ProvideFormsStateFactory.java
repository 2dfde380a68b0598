/*
 * Supplies FilterProviderRegistry instances by delegating to AdResultsModule.provideFormsState;
 * each get() builds a new registry.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdResultsModule_ProvideFormsStateFactory implements Factory {
    private final AdResultsModule module;

    public AdResultsModule_ProvideFormsStateFactory(AdResultsModule module) {
        assert module != null;
        this.module = module;
    }

    public FilterProviderRegistry createFormsState() {
        // A null return from the module ends in a NullPointerException with this message instead
        // of reaching the consumer.
        return Preconditions.checkNotNull(module.provideFormsState(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return createFormsState();
    }

    public static Factory<FilterProviderRegistry> create(AdResultsModule module) {
        return new AdResultsModule_ProvideFormsStateFactory(module);
    }
}
