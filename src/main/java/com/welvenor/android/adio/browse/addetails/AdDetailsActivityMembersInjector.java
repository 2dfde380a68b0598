/*
 * Dagger members injector that fills AdDetailsActivity's presenter, imageLoader and config fields
 * from three providers each time injectMembers runs. sessionProvider supplies the ImageLoader and
 * trackerProvider supplies the AppConfig.
 */
package com.welvenor.android.adio.browse.addetails;

import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdDetailsActivityMembersInjector implements MembersInjector<AdDetailsActivity> {
  private final Provider<AdDetailsContract.AdDetailsPresenter> presenterProvider;

  private final Provider<ImageLoader> sessionProvider;

  private final Provider<AppConfig> trackerProvider;

  public AdDetailsActivityMembersInjector(
      Provider<AdDetailsContract.AdDetailsPresenter> presenterProvider,
      Provider<ImageLoader> sessionProvider, Provider<AppConfig> trackerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider fails at the
    // first injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<AdDetailsActivity> create(
      Provider<AdDetailsContract.AdDetailsPresenter> presenterProvider,
      Provider<ImageLoader> sessionProvider, Provider<AppConfig> trackerProvider) {  
    return new AdDetailsActivityMembersInjector(presenterProvider, sessionProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AdDetailsActivity instance) {  
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment, so injecting twice asks every
    // provider again.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = sessionProvider.get();
    instance.config = trackerProvider.get();
  }
}
