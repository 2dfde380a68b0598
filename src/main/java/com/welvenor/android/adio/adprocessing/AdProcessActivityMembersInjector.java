/*
 * Dagger members injector for AdProcessActivity. create wraps a presenter provider, and each
 * injectMembers call asks that provider for a presenter and assigns it to the activity's presenter
 * field.
 */
package com.welvenor.android.adio.adprocessing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdProcessActivityMembersInjector implements MembersInjector<AdProcessActivity>  {
  private final Provider<AdProcessPresenter> presenterProvider;

  public AdProcessActivityMembersInjector(Provider<AdProcessPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdProcessActivity> create(Provider<AdProcessPresenter> presenterProvider) {  
    return new AdProcessActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdProcessActivity instance) {  
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
