/*
 * Fills CategoriesFragment's package-visible presenter field from a Provider: create or the
 * constructor stores the provider, and each injectMembers call assigns presenterProvider.get() to
 * the given fragment.
 */
package com.welvenor.android.adio.adprocessing.categories;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragmentMembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<CategoriesPresenter> presenterProvider;

  public CategoriesFragmentMembersInjector(Provider<CategoriesPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled, whereas a null instance in
    // injectMembers always throws.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<CategoriesPresenter> presenterProvider) {
    return new CategoriesFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
