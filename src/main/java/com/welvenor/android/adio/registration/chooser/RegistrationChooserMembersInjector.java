/*
 * Fills the presenter, imageLoader and eventBus fields of a RegistrationChooserActivity from three
 * providers; injectMembers delegates to injectActivity, which RegistrationChooserComponent.inject
 * reaches through this injector. Each injection resolves all three providers again, so repeated
 * injection assigns whatever they return at that call.
 */
package com.welvenor.android.adio.registration.chooser;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationChooserMembersInjector implements MembersInjector<RegistrationChooserActivity> {
  private final Provider<RegistrationChooserContract.RegistrationChooserPresenter> presenter;
  private final Provider<ImageLoader> imageLoader;
  private final Provider<RxBus> eventBus;

  @Override
  public void injectMembers(RegistrationChooserActivity instance) {
    injectActivity(instance);
  }

  public RegistrationChooserMembersInjector(
      Provider<RegistrationChooserContract.RegistrationChooserPresenter> presenter,
      Provider<ImageLoader> imageLoader,
      Provider<RxBus> eventBus) {
    assert presenter != null;
    this.presenter = presenter;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert eventBus != null;
    this.eventBus = eventBus;
  }

  public static MembersInjector<RegistrationChooserActivity> create(
      Provider<RegistrationChooserContract.RegistrationChooserPresenter> presenter,
      Provider<ImageLoader> imageLoader,
      Provider<RxBus> eventBus) {
    return new RegistrationChooserMembersInjector(presenter, imageLoader, eventBus);
  }

  /**
   * A null activity throws NullPointerException before any provider is touched; otherwise fields
   * are set in the order presenter, imageLoader, eventBus, so a failing provider leaves the later
   * fields unset.
   */
  public void injectActivity(RegistrationChooserActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
    instance.imageLoader = imageLoader.get();
    instance.eventBus = eventBus.get();
  }
}
