/*
 * Hand-wired Dagger component that fills a LoginActivity's fields from an AppComponent and a
 * LoginModule. The Builder requires the AppComponent and always supplies a new LoginModule. inject
 * sets the five BaseActivity fields first, then the presenter and the Facebook callback manager.
 * Nothing is cached: each inject call asks AppComponent for every dependency again and builds a
 * new presenter and new use cases. If any provider returns null, checkNotNull throws
 * NullPointerException with the quoted message.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.ui.BaseActivityMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Both fields are copied from the Builder once, in initialize, and are never reassigned.
   */
  private LoginModule loginModule;

  private AppComponent appComponent;

  private DaggerLoginComponent(Builder builder) {  initialize(builder);}

  public static Builder builder() {  return new Builder();}

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.loginModule = builder.loginModule;
  }

  @Override
  public void inject(LoginActivity activity) {
    // Returns nothing; the instance returned by injectLoginActivity is discarded because the
    // fields are set in place.
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The setter names do not match the AppComponent methods that feed them, for example
    // setNavigator receives conversationComponent() and setAppSession receives appConfig().
    // SocialLogin, like GoogleLoginUseCase, is given authService as its error parser and
    // deviceInfo as its DeviceRegistrar, together with adioCommonStore and clientId.
    BaseActivityMembersInjector.setApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(appComponent.conversationComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, Preconditions.checkNotNull(appComponent.fcmTokenManager(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.setNotificationHandler(instance, Preconditions.checkNotNull(appComponent.fcmComponent(), "Cannot return null from a non-@Nullable component method"));
    BaseActivityMembersInjector.setAppSession(instance, Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
    // Presenter arguments by position. The Facebook LoginUseCase gets adioDevice, commonFormatter
    // and commonValidator. TokenLoginUseCase gets SocialLogin, adioDevice, adioCommonStore,
    // commonFormatter and commonValidator. GoogleLoginUseCase gets clientId,
    // authService as the error parser and deviceInfo as the DeviceRegistrar. UrlFactory comes from
    // loginManager. SocialAuthService is created twice, once for SocialLogin and once for
    // GoogleLoginUseCase.
    LoginActivityMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(loginModule.provideLoginPresenter(Preconditions.checkNotNull(loginModule.provideFacebookLoginHandler(Preconditions.checkNotNull(appComponent.adioDevice(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonValidator(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(loginModule.provideUserRepository(Preconditions.checkNotNull(loginModule.provideSocialLogin(Preconditions.checkNotNull(loginModule.provideSocialAuthService(Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.authService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adioCommonStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.clientId(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.adioDevice(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adioCommonStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonValidator(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(loginModule.provideGoogleLoginUseCase(Preconditions.checkNotNull(loginModule.provideSocialAuthService(Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.clientId(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.authService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adioDevice(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adioCommonStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(loginModule.provideGoogleTokenSource(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.commonFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonValidator(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.loginManager(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"));
    // The Facebook CallbackManager comes from appComponent.facebookSdk() and is set last, after
    // the presenter.
    LoginActivityMembersInjector.injectCallbackManager(instance, Preconditions.checkNotNull(appComponent.facebookSdk(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Has no setter for loginModule, so build always creates a fresh LoginModule. appComponent is
   * the only required input.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {  }

    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      // An unset appComponent fails here at build time with IllegalStateException, not later
      // during inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + 
            " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails immediately with NullPointerException, not at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
