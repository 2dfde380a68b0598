/*
 * Dagger members injector for AdioToolbar: injectMembers sets the toolbar's config field to
 * whatever the ToolbarConfig provider returns at that moment, and rejects a null toolbar with a
 * NullPointerException.
 */
package com.welvenor.android.adio.common;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdioToolbarMembersInjector implements MembersInjector<AdioToolbar> {
  private final Provider<AdioToolbar.ToolbarConfig> configProvider;

  public AdioToolbarMembersInjector(Provider<AdioToolbar.ToolbarConfig> configProvider) {
    // This check runs only when Java assertions are enabled.
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<AdioToolbar> create(Provider<AdioToolbar.ToolbarConfig> configProvider) {
    return new AdioToolbarMembersInjector(configProvider);
  }

  @Override
  public void injectMembers(AdioToolbar instance) {
    injectToolbar(instance);
  }

  public void injectToolbar(AdioToolbar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.config = configProvider.get();
  }
}
