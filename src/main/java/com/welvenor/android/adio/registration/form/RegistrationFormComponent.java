/*
 * Wires the registration form screen: the builder requires an AppComponent, the constructor wraps
 * that component's getFormPresenter in a Provider, and inject() hands a RegistrationFormActivity
 * to RegistrationFormMembersInjector, which assigns the presenter. The presenter is fetched from
 * the AppComponent at each injection, not when the component is built.
 */
package com.welvenor.android.adio.registration.form;

import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.forms.FormContract;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationFormComponent implements RegistrationFormComponent2 {
  private Provider<FormContract.FormPresenter> formPresenterProvider;
  private MembersInjector<RegistrationFormActivity> membersInjector;

  private RegistrationFormComponent(RegistrationFormComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static RegistrationFormComponentBuilder builder() {
    return new RegistrationFormComponentBuilder();
  }

  /**
   * The provider must be built before the injector, which captures it.
   */
  private void initialize(final RegistrationFormComponentBuilder builder) {
    this.formPresenterProvider = new FormDataProvider(builder.appComponent);
    this.membersInjector = RegistrationFormMembersInjector.create(formPresenterProvider);
  }

  @Override
  public void inject(RegistrationFormActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class RegistrationFormComponentBuilder {
    private AppComponent appComponent;

    private RegistrationFormComponentBuilder() {
    }

    /**
     * Calling build() without setAppComponent throws IllegalStateException naming AppComponent;
     * passing null to the setter fails sooner with NullPointerException.
     */
    public RegistrationFormComponent2 build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegistrationFormComponent(this);
    }

    public RegistrationFormComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent.getFormPresenter on every get() and turns a null result into
   * NullPointerException with the message below.
   */
  private static class FormDataProvider implements Provider<FormContract.FormPresenter> {
    private final AppComponent appComponent;

    FormDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FormContract.FormPresenter get() {
      return Preconditions.checkNotNull(appComponent.getFormPresenter(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
