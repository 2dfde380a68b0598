/*
 * Dagger members injector that assigns a ChoicesLoader from its Provider to the service field of a
 * FormElementWidgetSelect. The provider is queried on each injectMembers call, after a null
 * instance has been rejected with a NullPointerException.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMembersInjector implements MembersInjector<FormElementWidgetSelect> {
  private final Provider<ChoicesLoader> serviceProvider;

  public SelectMembersInjector(Provider<ChoicesLoader> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FormElementWidgetSelect> create(Provider<ChoicesLoader> serviceProvider) {
    return new SelectMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FormElementWidgetSelect instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }
}
