/*
 * Fills the activity's injected presenter field from the provider. The provider is asked on every
 * call, so each injection receives a fresh presenter from the review component's non-caching
 * providers.
 */
package com.welvenor.android.adio.adprocessing.review;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewActivityMembersInjector implements MembersInjector<ReviewActivity> {
  private final Provider<ReviewContract.Presenter> presenterProvider;

  public ReviewActivityMembersInjector(Provider<ReviewContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewActivity> create(Provider<ReviewContract.Presenter> presenterProvider) {
    return new ReviewActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewActivity instance) {
    injectReviewActivity(instance);
  }

  public void injectReviewActivity(ReviewActivity instance) {
    // A null activity fails fast with NullPointerException before the provider is asked, so no
    // presenter is built for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
