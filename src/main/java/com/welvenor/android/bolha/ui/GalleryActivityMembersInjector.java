/*
 * Injects GalleryActivity. The five BaseActivity fields come through BaseActivityMembersInjector's
 * setters, and the API service is then written again through this class's own setter.
 * injectMembers casts its argument, so any other type throws ClassCastException.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivityMembersInjector implements MembersInjector {
  private Provider<ApiService> apiService;
  private Provider<KeyTouchListener> navigator;
  private Provider<FcmHandler> fcmSessionManager;
  private Provider<NotificationHandler> notificationHandler;
  private Provider<AuthSessionManager> appSession;

  /**
   * Takes the same five providers as BaseActivityMembersInjector. No extra provider is needed for
   * the repeated API service.
   */
  public GalleryActivityMembersInjector(Provider<ApiService> apiService, Provider<KeyTouchListener> navigator,
    Provider<FcmHandler> fcmSessionManager, Provider<NotificationHandler> notificationHandler,
    Provider<AuthSessionManager> appSession) {
    this.apiService = apiService;
    this.navigator = navigator;
    this.fcmSessionManager = fcmSessionManager;
    this.notificationHandler = notificationHandler;
    this.appSession = appSession;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((GalleryActivity) instance);
  }

  public void injectFields(GalleryActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiService.get());
    BaseActivityMembersInjector.setNavigator(instance, navigator.get());
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmSessionManager.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, notificationHandler.get());
    BaseActivityMembersInjector.setAppSession(instance, appSession.get());
    // This is a second get on the apiService provider. The value goes through GalleryActivity's
    // setter, which writes apiService as resolved on the GalleryActivity type, so a field of that
    // name declared there receives it.
    setApiService(instance, apiService.get());
  }

  public static void setApiService(GalleryActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
