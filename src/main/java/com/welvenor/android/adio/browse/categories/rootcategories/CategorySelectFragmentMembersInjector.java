/*
 * Fills a CategorySelectFragment's imageLoader and presenter fields from two providers. The
 * component creates it through create and calls injectMembers, which casts the object and
 * delegates to injectFragment. An argument that is not a CategorySelectFragment throws
 * ClassCastException.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.common.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySelectFragmentMembersInjector implements MembersInjector {

    private final Provider<ImageLoader> dependencyProvider;
    private final Provider<CategorySelectContract.Presenter> presenterProvider;

    @Override
    public void injectMembers(final Object instance) {
        injectFragment((CategorySelectFragment) instance);
    }

    public CategorySelectFragmentMembersInjector(final Provider<ImageLoader> dependencyProvider,
                                                 final Provider<CategorySelectContract.Presenter> presenterProvider) {
        // These checks only run when Java assertions are enabled.
        assert dependencyProvider != null;

        this.dependencyProvider = dependencyProvider;

        assert presenterProvider != null;

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CategorySelectFragment> create(final Provider<ImageLoader> dependencyProvider,
                                                                 final Provider<CategorySelectContract.Presenter> presenterProvider) {
        return new CategorySelectFragmentMembersInjector(dependencyProvider, presenterProvider);
    }

    public void injectFragment(final CategorySelectFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers again; the presenter provider in this package builds a new
        // presenter on every get.
        fragment.imageLoader = this.dependencyProvider.get();
        fragment.presenter = this.presenterProvider.get();
    }
}
