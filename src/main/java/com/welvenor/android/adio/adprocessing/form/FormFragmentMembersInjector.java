/*
 * Fills a FormFragment's presenter field from a Provider; create builds the injector, and
 * injectMembers rejects a null fragment with a NullPointerException.
 */
package com.welvenor.android.adio.adprocessing.form;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormFragmentMembersInjector implements MembersInjector<FormFragment> {
  private final Provider<FormPresenter> presenterProvider;

  public FormFragmentMembersInjector(Provider<FormPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FormFragment> create(Provider<FormPresenter> presenterProvider) {
    return new FormFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
