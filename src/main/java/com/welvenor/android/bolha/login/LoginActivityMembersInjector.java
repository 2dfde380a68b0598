/*
 * MembersInjector for LoginActivity that draws each dependency from a Provider. The static
 * injectPresenter and injectCallbackManager methods also serve DaggerLoginComponent, which calls
 * them directly with values it builds itself.
 */
package com.welvenor.android.bolha.login;

import com.facebook.CallbackManager;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.BaseActivityMembersInjector;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private Provider<LoginContract.Presenter> presenter;

  private Provider<ApiService> apiService;

  private Provider<KeyTouchListener> navigator;

  private Provider<FcmHandler> pushTokenManager;

  private Provider<NotificationHandler> fcmNotifier;

  private Provider<AuthSessionManager> analyticsTracker;

  private Provider<CallbackManager> callbackManager;

  @Override
  public void injectMembers(LoginActivity instance) {
    injectFields(instance);
  }

  /**
   * Same order as DaggerLoginComponent: the BaseActivity fields first, then the presenter and the
   * callback manager. Each Provider.get() is called once per injection.
   */
  public void injectFields(LoginActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiService.get());
    BaseActivityMembersInjector.setNavigator(instance, navigator.get());
    BaseActivityMembersInjector.setFcmSessionManager(instance, pushTokenManager.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmNotifier.get());
    BaseActivityMembersInjector.setAppSession(instance, analyticsTracker.get());
    injectPresenter(instance, presenter.get());
    injectCallbackManager(instance, callbackManager.get());
  }

  /**
   * Takes Object and casts it, so a value that is not a LoginContract.Presenter throws
   * ClassCastException.
   */
  public static void injectPresenter(LoginActivity instance, Object presenter) {
    instance.presenter = (LoginContract.Presenter) presenter;
  }

  /**
   * Writes the package-private field directly, which works because this class is in the same
   * package as LoginActivity.
   */
  public static void injectCallbackManager(LoginActivity instance, CallbackManager callbackManager) {
    instance.facebookCallbackManager = callbackManager;
  }
}
