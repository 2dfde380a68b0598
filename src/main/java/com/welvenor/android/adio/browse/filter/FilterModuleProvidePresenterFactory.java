/*
 * Supplies the filter presenter by calling FilterModule.providePresenter with a BrowseHolder taken
 * from the given provider. Nothing is cached: every get, and so every activity injection, fetches
 * a fresh holder and asks the module again.
 */
package com.welvenor.android.adio.browse.filter;

import com.welvenor.android.adio.browse.BrowseHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterModuleProvidePresenterFactory implements Factory<FilterContract.Presenter> {
    private final FilterModule filterModule;

    private final Provider<BrowseHolder> browseComponentProvider;

    public FilterModuleProvidePresenterFactory(
            FilterModule filterModule, Provider<BrowseHolder> browseComponentProvider) {
        assert filterModule != null;
        this.filterModule = filterModule;
        assert browseComponentProvider != null;
        this.browseComponentProvider = browseComponentProvider;
    }

    public FilterContract.Presenter providePresenter() {
        // A null presenter from the module becomes a NullPointerException carrying this message,
        // so callers of get never see null.
        return Preconditions.checkNotNull(
                filterModule.providePresenter(browseComponentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FilterContract.Presenter> create(
            FilterModule filterModule, Provider<BrowseHolder> browseComponentProvider) {
        return new FilterModuleProvidePresenterFactory(filterModule, browseComponentProvider);
    }

    @Override
    public FilterContract.Presenter get() {
        return providePresenter();
    }
}
