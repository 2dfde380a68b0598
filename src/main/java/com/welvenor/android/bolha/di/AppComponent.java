package com.welvenor.android.bolha.di;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.FcmInstanceIdService;
import com.welvenor.android.bolha.fcm.FcmListenerService;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.home.WebViewFragment;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.messaging.MessagingFragment;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.ui.BaseActivity;
import com.welvenor.android.bolha.ui.CategoriesFragment;
import com.welvenor.android.bolha.ui.ConversationActivity;
import com.welvenor.android.bolha.ui.ConversationThreadsFragment;
import com.welvenor.android.bolha.ui.ForgottenPasswordActivity;
import com.welvenor.android.bolha.ui.GalleryActivity;
import com.welvenor.android.bolha.ui.GalleryImageFragment;
import com.welvenor.android.bolha.ui.GalleryVideoFragment;
import com.welvenor.android.bolha.ui.LegacyWebActivity;
import com.welvenor.android.bolha.ui.SchemeStartActivity;
import com.welvenor.android.bolha.ui.SettingsActivity;
import com.welvenor.android.bolha.ui.WebBannerActivity;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import retrofit2.Retrofit;

public interface AppComponent {
  void inject(App application);

  void inject(FcmInstanceIdService service);

  void inject(FcmListenerService service);

  void inject(WebViewFragment fragment);

  void inject(MessagingFragment fragment);

  void inject(CategoriesFragment fragment);

  void inject(ConversationActivity activity);

  void inject(ConversationThreadsFragment fragment);

  void inject(ForgottenPasswordActivity activity);

  void inject(GalleryActivity activity);

  void inject(GalleryVideoFragment fragment);

  void inject(LegacyWebActivity activity);

  void inject(SchemeStartActivity activity);

  void inject(SettingsActivity activity);

  void inject(WebBannerActivity activity);

  void inject(BaseActivity activity);

  void inject(GalleryImageFragment fragment);

  /**
   * The return type alone picks the binding and the method name plays no part, so renaming one of
   * these changes nothing returned.
   */
  KeyTouchListener conversationComponent();

  ApiService apiService();

  com.facebook.CallbackManager facebookSdk();

  SessionManager adioDevice();

  RxBus adioCommon();

  AuthSessionManager appConfig();

  UrlFactory loginManager();

  NotificationHandler fcmComponent();

  FcmHandler fcmTokenManager();

  SchedulerProvider commonFormatter();

  UiSchedulerProvider commonValidator();

  DeviceRegistrar deviceInfo();

  /**
   * Only an unqualified String binding can satisfy this method, so exactly one such binding must
   * be visible to the component.
   */
  String appName();

  /**
   * The OAuth client id that social logins are made for.
   */
  String clientId();

  Retrofit retrofit();

  AnalyticsTracker adioCommonStore();

  ErrorResponseParser authService();
}
