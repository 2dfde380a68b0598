/*
 * Assigns a FormContract.FormPresenter to a RegistrationFormActivity's presenter field;
 * injectMembers delegates to injectActivity, which resolves the provider at each call.
 */
package com.welvenor.android.adio.registration.form;

import com.welvenor.android.adio.forms.FormContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFormMembersInjector implements MembersInjector<RegistrationFormActivity> {
  private final Provider<FormContract.FormPresenter> presenter;

  @Override
  public void injectMembers(RegistrationFormActivity instance) {
    injectActivity(instance);
  }

  public RegistrationFormMembersInjector(Provider<FormContract.FormPresenter> presenter) {
    assert presenter != null;
    this.presenter = presenter;
  }

  public static MembersInjector<RegistrationFormActivity> create(
      Provider<FormContract.FormPresenter> presenter) {
    return new RegistrationFormMembersInjector(presenter);
  }

  /**
   * A null activity throws NullPointerException before the provider is asked, so no presenter is
   * fetched for it.
   */
  public void injectActivity(RegistrationFormActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
  }
}
