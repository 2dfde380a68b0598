/*
 * Dagger members injector that fills the dataService field of a HierarchySelectorWidget from a
 * ChoicesLoader provider. create wraps the provider, and injectMembers delegates to injectService.
 * That method throws NullPointerException for a null widget and otherwise assigns the provider's
 * get result. The assert on the provider only checks when assertions are enabled.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.service.ChoicesLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HierarchySelectorWidgetMembersInjector implements MembersInjector<HierarchySelectorWidget> {
  private final Provider<ChoicesLoader> supertypeInjector;

  public HierarchySelectorWidgetMembersInjector(Provider<ChoicesLoader> supertypeInjector) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  public static MembersInjector<HierarchySelectorWidget> create(Provider<ChoicesLoader> supertypeInjector) {
    return new HierarchySelectorWidgetMembersInjector(supertypeInjector);
  }

  @Override
  public void injectMembers(HierarchySelectorWidget instance) {
    injectService(instance);
  }

  public void injectService(HierarchySelectorWidget instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    instance.dataService = supertypeInjector.get();
  }
}
