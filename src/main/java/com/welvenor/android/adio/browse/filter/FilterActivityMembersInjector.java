/*
 * Sets the presenter field of a FilterActivity from a presenter provider. injectMembers delegates
 * to injectPresenter, which rejects a null activity with a NullPointerException and otherwise
 * calls get on the provider once per injection.
 */
package com.welvenor.android.adio.browse.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivityMembersInjector implements MembersInjector<FilterActivity> {

    private final Provider<FilterContract.Presenter> presenterProvider;

    public FilterActivityMembersInjector(Provider<FilterContract.Presenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FilterActivity> create(
            Provider<FilterContract.Presenter> presenterProvider) {
        return new FilterActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FilterActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(FilterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the field directly, so FilterActivity must keep presenter visible to this
        // package.
        instance.presenter = presenterProvider.get();
    }
}
