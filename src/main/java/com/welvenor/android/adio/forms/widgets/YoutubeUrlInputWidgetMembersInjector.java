/*
 * Dagger members injector that sets the presenter field of a YoutubeUrlInputWidget from an
 * AppConfig provider. create wraps the provider, and injectMembers delegates to injectPresenter.
 * That method throws NullPointerException for a null widget and otherwise assigns the provider's
 * get result. The assert on the provider only checks when assertions are enabled.
 */
package com.welvenor.android.adio.forms.widgets;

import com.welvenor.android.adio.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YoutubeUrlInputWidgetMembersInjector implements MembersInjector<YoutubeUrlInputWidget> {
  private final Provider<AppConfig> supertypeInjector;

  public YoutubeUrlInputWidgetMembersInjector(Provider<AppConfig> supertypeInjector) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
  }

  public static MembersInjector<YoutubeUrlInputWidget> create(Provider<AppConfig> supertypeInjector) {
    return new YoutubeUrlInputWidgetMembersInjector(supertypeInjector);
  }

  @Override
  public void injectMembers(YoutubeUrlInputWidget instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(YoutubeUrlInputWidget instance) {
    if (instance == null) {
      throw new NullPointerException(
          "Cannot inject members into a null reference");
    }
    instance.presenter = supertypeInjector.get();
  }
}
