/*
 * Injects ConversationActivity. The five inherited BaseActivity fields are set through
 * BaseActivityMembersInjector's static setters, followed by the activity's own user session,
 * analytics tracker and fcmHandler. injectMembers casts its argument, so any other type throws
 * ClassCastException.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationActivityMembersInjector implements MembersInjector {
  private Provider<ApiService> apiService;
  private Provider<KeyTouchListener> navigator;
  private Provider<FcmHandler> fcmSessionManager;
  private Provider<NotificationHandler> notificationHandler;
  private Provider<AuthSessionManager> appSession;
  /**
   * userSession is the adio.user SessionManager, a different type from the adio.service.auth one
   * used by ForgottenPasswordActivityMembersInjector.
   */
  private Provider<SessionManager> userSession;
  private Provider<XitiTracker> analyticsTracker;

  /**
   * Seven providers: the first five match BaseActivityMembersInjector's, and the last two serve
   * this activity's own fields.
   */
  public ConversationActivityMembersInjector(Provider<ApiService> apiService, Provider<KeyTouchListener> navigator,
    Provider<FcmHandler> fcmSessionManager, Provider<NotificationHandler> notificationHandler,
    Provider<AuthSessionManager> appSession,
      Provider<SessionManager> userSession, Provider<XitiTracker> analyticsTracker) {
    this.apiService = apiService;
    this.navigator = navigator;
    this.fcmSessionManager = fcmSessionManager;
    this.notificationHandler = notificationHandler;
    this.appSession = appSession;
    this.userSession = userSession;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((ConversationActivity) instance);
  }

  public void injectFields(ConversationActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiService.get());
    BaseActivityMembersInjector.setNavigator(instance, navigator.get());
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmSessionManager.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, notificationHandler.get());
    BaseActivityMembersInjector.setAppSession(instance, appSession.get());
    setUserSession(instance, userSession.get());
    setCategoryRepository(instance, analyticsTracker.get());
    // fcmHandler gets a NotificationHandler, not an FcmHandler, from a second get on the same
    // provider as the base notificationHandler field. Whether both fields hold one instance
    // depends on that binding's scope.
    setFcmHandler(instance, notificationHandler.get());
  }

  public static void setUserSession(ConversationActivity instance, SessionManager userSession) {
    instance.userSession = userSession;
  }

  /**
   * Writes the XitiTracker into the activity's analytics field.
   */
  public static void setCategoryRepository(ConversationActivity instance, XitiTracker analytics) {
    instance.analytics = analytics;
  }

  public static void setFcmHandler(ConversationActivity instance, NotificationHandler notificationHandler) {
    instance.fcmHandler = notificationHandler;
  }
}
