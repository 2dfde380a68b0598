/*
 * Adapts AdResultsModule.provideAdResultsFormatter to Dagger's Factory interface. The factory
 * holds the module and two providers; each get() pulls one AdResourceProvider and one IconProvider
 * and asks the module for a new AdResultsMapper.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.adresults.adapter.AdResultsMapper;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.IconProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdResultsModule_ProvideAdResultsFormatterFactory implements Factory {
    private final AdResultsModule module;
    private final Provider<AdResourceProvider> formatterProvider;
    private final Provider<IconProvider> settingsProvider;

    public AdResultsModule_ProvideAdResultsFormatterFactory(AdResultsModule module, Provider<AdResourceProvider> formatterProvider,
                                                            Provider<IconProvider> settingsProvider) {
        // These checks are Java assertions, so they run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert formatterProvider != null;
        this.formatterProvider = formatterProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public AdResultsMapper createFormatter() {
        // Throws a NullPointerException carrying this message if the module returns null; both
        // providers are queried on each call, so nothing is cached between calls.
        return Preconditions.checkNotNull(module.provideAdResultsFormatter(formatterProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return createFormatter();
    }

    /**
     * Static entry point that returns the factory typed as Factory<AdResultsMapper> over the same
     * three collaborators.
     */
    public static Factory<AdResultsMapper> create(AdResultsModule module, Provider<AdResourceProvider> formatterProvider,
                                                  Provider<IconProvider> settingsProvider) {
        return new AdResultsModule_ProvideAdResultsFormatterFactory(module, formatterProvider, settingsProvider);
    }
}
