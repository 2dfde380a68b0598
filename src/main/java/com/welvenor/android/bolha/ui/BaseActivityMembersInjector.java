/*
 * Fills BaseActivity's five injected fields, taking one value from each Provider. injectMembers
 * casts its argument and calls injectFields, which takes a value from every provider and writes it
 * through the static setters. Subclass injectors call those setters to fill the inherited fields
 * before their own.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector, so injectMembers accepts any Object and throws
 * ClassCastException for one that is not a BaseActivity.
 */
public final class BaseActivityMembersInjector implements MembersInjector {
  private Provider<ApiService> apiService;
  private Provider<KeyTouchListener> navigator;
  private Provider<FcmHandler> fcmSessionManager;
  private Provider<NotificationHandler> notificationHandler;
  private Provider<AuthSessionManager> appSession;

  public BaseActivityMembersInjector(Provider<ApiService> apiService, Provider<KeyTouchListener> navigator,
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
    injectFields((BaseActivity) instance);
  }

  public void injectFields(BaseActivity instance) {
    // get is called on each provider for every injection. Whether that yields a shared or a new
    // instance depends on the binding.
    setApiService(instance, apiService.get());
    setNavigator(instance, navigator.get());
    setFcmSessionManager(instance, fcmSessionManager.get());
    setNotificationHandler(instance, notificationHandler.get());
    setAppSession(instance, appSession.get());
  }

  /**
   * Static and relying on the fields being package-visible, so any injector in this package can
   * set them on a subclass instance.
   */
  public static void setApiService(BaseActivity instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void setNavigator(BaseActivity instance, KeyTouchListener navigator) {
    instance.navigator = navigator;
  }

  public static void setFcmSessionManager(BaseActivity instance, FcmHandler fcmSessionManager) {
    instance.fcmSessionManager = fcmSessionManager;
  }

  public static void setNotificationHandler(BaseActivity instance, NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void setAppSession(BaseActivity instance, AuthSessionManager appSession) {
    instance.appSession = appSession;
  }
}
