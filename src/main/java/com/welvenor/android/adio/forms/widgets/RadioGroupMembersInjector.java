/*
 * Dagger members injector that assigns a ChoicesLoader from its Provider to the formService field
 * of a FormElementWidgetRadioGroup. A null instance is rejected with a NullPointerException, and
 * otherwise the provider is asked once on each injectMembers call.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioGroupMembersInjector implements MembersInjector<FormElementWidgetRadioGroup> {
  private final Provider<ChoicesLoader> serviceProvider;

  public RadioGroupMembersInjector(Provider<ChoicesLoader> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FormElementWidgetRadioGroup> create(Provider<ChoicesLoader> serviceProvider) {
    return new RadioGroupMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FormElementWidgetRadioGroup instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.formService = serviceProvider.get();
  }
}
