/*
 * Dagger members injector that sets the dataService field of a
 * FormElementWidgetAbsHierarchySelector to a ChoicesLoader taken from the given Provider. The
 * provider is asked on every injectMembers call, so each injection gets whatever instance the
 * provider returns at that moment.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsHierarchySelectorMembersInjector implements MembersInjector<FormElementWidgetAbsHierarchySelector> {
  private final Provider<ChoicesLoader> serviceProvider;

  public AbsHierarchySelectorMembersInjector(Provider<ChoicesLoader> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FormElementWidgetAbsHierarchySelector> create(Provider<ChoicesLoader> serviceProvider) {
    return new AbsHierarchySelectorMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FormElementWidgetAbsHierarchySelector instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataService = serviceProvider.get();
  }
}
