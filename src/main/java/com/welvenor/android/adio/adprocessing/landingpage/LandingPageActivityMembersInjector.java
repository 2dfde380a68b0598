/*
 * Fills the activity's presenter and imageLoader fields from the two providers passed in. create
 * only wraps the constructor.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingPageActivityMembersInjector implements MembersInjector<LandingPageActivity> {
  private final Provider<LandingPagePresenter> presenterProvider;

  private final Provider<Picasso> imageLoaderProvider;

  public LandingPageActivityMembersInjector(Provider<LandingPagePresenter> presenterProvider, Provider<Picasso> imageLoaderProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<LandingPageActivity> create(Provider<LandingPagePresenter> presenterProvider, Provider<Picasso> imageLoaderProvider) {
    return new LandingPageActivityMembersInjector(presenterProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(LandingPageActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether two activities share a presenter depends
    // on how the providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
