/*
 * Injects ForgottenPasswordActivity. The five inherited BaseActivity fields go through
 * BaseActivityMembersInjector's setters, then authService and passwordRecovery go through this
 * class's own. injectMembers casts its argument, so any other type throws ClassCastException.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenPasswordActivityMembersInjector implements MembersInjector {
  private Provider<ApiService> apiService;
  private Provider<KeyTouchListener> navigator;
  private Provider<FcmHandler> fcmSessionManager;
  private Provider<NotificationHandler> notificationHandler;
  private Provider<AuthSessionManager> appSession;
  /**
   * This SessionManager is the adio.service.auth type, not the adio.user one injected into
   * ConversationActivity.
   */
  private Provider<SessionManager> authService;
  private Provider<UrlFactory> passwordRecovery;

  @Override
  public void injectMembers(Object instance) {
    injectFields((ForgottenPasswordActivity) instance);
  }

  public void injectFields(ForgottenPasswordActivity instance) {
    // Inherited fields are filled first, through the same static setters
    // BaseActivityMembersInjector uses for a plain BaseActivity.
    BaseActivityMembersInjector.setApiService(instance, apiService.get());
    BaseActivityMembersInjector.setNavigator(instance, navigator.get());
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmSessionManager.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, notificationHandler.get());
    BaseActivityMembersInjector.setAppSession(instance, appSession.get());
    setAuthService(instance, authService.get());
    // setAuthManager stores the UrlFactory in the activity's passwordRecovery field.
    setAuthManager(instance, passwordRecovery.get());
  }

  /**
   * Both setters are static and write fields directly, so those fields must be visible from this
   * package.
   */
  public static void setAuthService(ForgottenPasswordActivity instance, SessionManager authService) {
    instance.authService = authService;
  }

  public static void setAuthManager(ForgottenPasswordActivity instance, UrlFactory passwordRecovery) {
    instance.passwordRecovery = passwordRecovery;
  }
}
