/*
 * Dagger factory that creates a new XitiTracker from the current Context provider value on every
 * get call. Because the tracker's constructor sets up Google Analytics and Xiti, each call repeats
 * that setup.
 */
package com.welvenor.android.bolha.logging;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XitiTrackerFactory implements Factory<XitiTracker> {
  private final Provider<Context> contextProvider;

  public XitiTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public XitiTracker get() {
    return new XitiTracker(contextProvider.get());
  }

  public static Factory<XitiTracker> create(Provider<Context> contextProvider) {
    return new XitiTrackerFactory(contextProvider);
  }
}
