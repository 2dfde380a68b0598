/*
 * Fills SearchActivity's presenter field from a provider. injectMembers delegates to
 * injectPresenter, which rejects a null activity with NullPointerException before asking the
 * provider.
 */
package com.welvenor.android.adio.browse.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchContract.SearchPresenter> presenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchContract.SearchPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchContract.SearchPresenter> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  public void injectPresenter(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get call is made on every injection, so with the unscoped presenter provider from
    // DaggerSearchComponent each activity gets its own presenter.
    instance.presenter = presenterProvider.get();
  }
}
