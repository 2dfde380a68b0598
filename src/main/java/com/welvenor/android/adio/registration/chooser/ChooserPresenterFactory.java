/*
 * Supplies the registration chooser presenter for Dagger: each get() pulls a PlaceholderProvider
 * and a Router from the injected providers and passes them, in that order, to
 * RegistrationChooserModule.provideRegistrationChooserViewPresenter. RegistrationChooserComponent
 * builds this factory after the two providers it depends on. A null presenter from the module
 * throws NullPointerException rather than reaching the caller.
 */
package com.welvenor.android.adio.registration.chooser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooserPresenterFactory implements Factory<RegistrationChooserContract.RegistrationChooserPresenter> {
  private final RegistrationChooserModule module;
  private final Provider<PlaceholderProvider> placeholderProvider;
  private final Provider<RegistrationChooserContract.Router> router;

  @Override
  public RegistrationChooserContract.RegistrationChooserPresenter get() {
    return providePresenter();
  }

  public ChooserPresenterFactory(
      RegistrationChooserModule module,
      Provider<PlaceholderProvider> placeholderProvider,
      Provider<RegistrationChooserContract.Router> router) {
    assert module != null;
    this.module = module;
    assert placeholderProvider != null;
    this.placeholderProvider = placeholderProvider;
    assert router != null;
    this.router = router;
  }

  /**
   * Nothing is cached here: each call resolves both providers again and asks the module again, so
   * whether a presenter is shared depends only on the module.
   */
  public RegistrationChooserContract.RegistrationChooserPresenter providePresenter() {
    return Preconditions.checkNotNull(module.provideRegistrationChooserViewPresenter(placeholderProvider.get(), router.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegistrationChooserContract.RegistrationChooserPresenter> create(
      RegistrationChooserModule module,
      Provider<PlaceholderProvider> placeholderProvider,
      Provider<RegistrationChooserContract.Router> router) {
    return new ChooserPresenterFactory(module, placeholderProvider, router);
  }
}
