/*
 * Dagger members injector that assigns a ChoicesLoader from its Provider to the formDataService
 * field of a FormElementWidgetPrice. The provider is queried on each injectMembers call, after a
 * null instance has been rejected with a NullPointerException.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceMembersInjector implements MembersInjector<FormElementWidgetPrice> {
  private final Provider<ChoicesLoader> serviceProvider;

  public PriceMembersInjector(Provider<ChoicesLoader> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FormElementWidgetPrice> create(Provider<ChoicesLoader> serviceProvider) {
    return new PriceMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FormElementWidgetPrice instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.formDataService = serviceProvider.get();
  }
}
