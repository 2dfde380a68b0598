/*
 * Assembles the app's object graph on top of a library component. Builder takes the library
 * component, fills in default module instances and hands itself to the private constructor, which
 * runs initialize once. initialize creates the Providers in dependency order and wraps most of
 * them in DoubleCheck, so each yields one shared instance per component. Small adapter classes
 * forward requests for Application, Context, AppConfig, session, cookie and token objects to the
 * library component. Accessor methods hand out single objects, and the inject overloads push those
 * same shared objects into the App, activities, fragments and FCM services through their
 * members-injector helpers.
 */
package com.welvenor.android.bolha.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.AppInjector;
import com.welvenor.android.bolha.data.ServerUrls;
import com.welvenor.android.bolha.data.api.AuthInterceptor;
import com.welvenor.android.bolha.data.api.AuthToken;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.data.policy.TrustedDomainChecker;
import com.welvenor.android.bolha.data.startup.AppInitializer;
import com.welvenor.android.bolha.data.startup.AppInitializerFactory;
import com.welvenor.android.bolha.di2.ApiRepositoryFactory;
import com.welvenor.android.bolha.di2.ApiServiceFactory;
import com.welvenor.android.bolha.di2.ApiServiceModule;
import com.welvenor.android.bolha.di2.AppModule2;
import com.welvenor.android.bolha.di2.AuthApiFactory;
import com.welvenor.android.bolha.di2.AuthComponentFactory;
import com.welvenor.android.bolha.di2.AuthServiceFactory;
import com.welvenor.android.bolha.di2.DataCacheFactory;
import com.welvenor.android.bolha.di2.DataRepositoryFactory;
import com.welvenor.android.bolha.di2.EndpointModule;
import com.welvenor.android.bolha.di2.EventBusFactory;
import com.welvenor.android.bolha.di2.EventBusModule;
import com.welvenor.android.bolha.di2.FcmRegisteredFactory;
import com.welvenor.android.bolha.di2.FcmRegistrationIdFactory;
import com.welvenor.android.bolha.di2.GsonFactory;
import com.welvenor.android.bolha.di2.GsonModule;
import com.welvenor.android.bolha.di2.HttpClientFactory;
import com.welvenor.android.bolha.di2.HttpClientFactory2;
import com.welvenor.android.bolha.di2.HttpClientModule;
import com.welvenor.android.bolha.di2.InterceptorFactory;
import com.welvenor.android.bolha.di2.InterceptorModule;
import com.welvenor.android.bolha.di2.LoginManagerFactory;
import com.welvenor.android.bolha.di2.OkHttpClientFactory;
import com.welvenor.android.bolha.di2.PreferenceStoreFactory;
import com.welvenor.android.bolha.di2.PreferencesModule;
import com.welvenor.android.bolha.di2.RetrofitConverterFactory;
import com.welvenor.android.bolha.di2.RetrofitFactory;
import com.welvenor.android.bolha.di2.RetrofitModule;
import com.welvenor.android.bolha.di2.SharedPreferencesFactory;
import com.welvenor.android.bolha.di2.UiModule;
import com.welvenor.android.bolha.fcm.FcmHandler;
import com.welvenor.android.bolha.fcm.FcmInstanceIdInjector;
import com.welvenor.android.bolha.fcm.FcmInstanceIdService;
import com.welvenor.android.bolha.fcm.FcmListenerInjector;
import com.welvenor.android.bolha.fcm.FcmListenerService;
import com.welvenor.android.bolha.fcm.FcmModule;
import com.welvenor.android.bolha.fcm.FcmTokenFactory;
import com.welvenor.android.bolha.fcm.NotificationHandler;
import com.welvenor.android.bolha.home.WebViewFragment;
import com.welvenor.android.bolha.home.WebViewFragment_MembersInjector;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.logging.XitiTrackerFactory;
import com.welvenor.android.bolha.messaging.MessagingFragment;
import com.welvenor.android.bolha.messaging.MessagingFragmentMembersInjector;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.session.AuthSessionManager;
import com.welvenor.android.bolha.session.AuthSessionManagerFactory;
import com.welvenor.android.bolha.session.WebCookieStore;
import com.welvenor.android.bolha.ui.BaseActivity;
import com.welvenor.android.bolha.ui.BaseActivityMembersInjector;
import com.welvenor.android.bolha.ui.CategoriesFragment;
import com.welvenor.android.bolha.ui.CategoriesFragmentMembersInjector;
import com.welvenor.android.bolha.ui.ConversationActivity;
import com.welvenor.android.bolha.ui.ConversationActivityMembersInjector;
import com.welvenor.android.bolha.ui.ConversationThreadsFragment;
import com.welvenor.android.bolha.ui.ConversationThreadsFragmentMembersInjector;
import com.welvenor.android.bolha.ui.ForgottenPasswordActivity;
import com.welvenor.android.bolha.ui.ForgottenPasswordActivityMembersInjector;
import com.welvenor.android.bolha.ui.GalleryActivity;
import com.welvenor.android.bolha.ui.GalleryActivityMembersInjector;
import com.welvenor.android.bolha.ui.GalleryImageFragment;
import com.welvenor.android.bolha.ui.GalleryVideoFragment;
import com.welvenor.android.bolha.ui.LegacyWebActivity;
import com.welvenor.android.bolha.ui.LegacyWebActivityMembersInjector;
import com.welvenor.android.bolha.ui.SchemeStartActivity;
import com.welvenor.android.bolha.ui.SchemeStartActivityMembersInjector;
import com.welvenor.android.bolha.ui.SettingsActivity;
import com.welvenor.android.bolha.ui.SettingsActivityMembersInjector;
import com.welvenor.android.bolha.ui.WebBannerActivity;
import com.welvenor.android.bolha.ui.history.KeyTouchListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Caches belong to each instance: two components built from the same library component each hold
 * their own DoubleCheck caches, so each would create its own ApiService, FcmHandler and so on.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Client made by OkHttpClientFactory from the Context and the logging interceptor. Its only
   * consumer in this class is httpClientProvider, which is the client handed to RetrofitFactory.
   */
  private Provider<OkHttpClient> okHttpProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * Assigned near the end of initialize and read by the accessor and inject methods. The adapter
   * providers keep their own reference, taken straight from the Builder, so they do not depend on
   * this field being assigned first.
   */
  private com.welvenor.android.adio.di.AppComponent libraryComponent;

  private Provider<Application> application;

  private Provider<Context> context;

  private Provider<AppConfig> adioProvider;

  /**
   * Despite its name, supplies the single XitiTracker. Injectors hand it out as category
   * repository, app settings, session store or analytics, depending on the target.
   */
  private Provider<XitiTracker> imageLoaderProvider;

  /**
   * Forwards to the library's user-level SessionManager on each get(). The auth-level
   * SessionManager type is held separately in sessionManagerProvider.
   */
  private Provider<SessionManager> deviceProvider;

  private Provider<TokenAuthenticator> authServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching here. It combines
   * okHttpProvider, the auth interceptor and the TokenAuthenticator, and retrofitProvider is its
   * only consumer in this class.
   */
  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<NotificationHandler> fcmTokenProviderProvider;

  private Provider<FcmHandler> fcmHandlerProvider;

  private Provider<UrlFactory> urlFactoryProvider;

  /**
   * A Preference<String> from FcmRegistrationIdFactory; namedProvider2 is a Preference<Boolean>
   * from FcmRegisteredFactory. Both are read from the same RxSharedPreferences and reach the rest
   * of the app only through FcmHandler.
   */
  private Provider<Preference<String>> namedProvider;

  private  Provider<Preference<Boolean>> namedProvider2;

  private Provider<WebCookieStore> webCookieStoreProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<AuthSessionManager> authSessionManagerProvider;

  /**
   * Copied from the Builder. touchKeyHandler() is called on it for every navigator request, so any
   * caching of that object has to live in UiModule, not here.
   */
  private UiModule uiModule;

  private Provider<ServerUrls> serverUrlsProvider;

  /**
   * Forwards to the library's getAuthSessionManager(). It feeds the auth interceptor,
   * AuthSessionManager and AppInitializer.
   */
  private Provider<com.welvenor.android.adio.service.auth.SessionManager> sessionManagerProvider;

  private Provider<CookieSource> cookieSourceProvider;

  private Provider<CookieDispatcher> cookieDispatcherProvider;

  private Provider<AuthFacade> authServiceProvider2;

  private Provider<RxSharedPreferences> rxPreferencesProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AuthToken> authTokenProvider;

  /**
   * HttpUrl built by HttpClientFactory2 from appModule and authTokenProvider. It is passed to
   * RetrofitFactory alongside the client and the converter.
   */
  private Provider<HttpUrl> retrofitClientProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  /**
   * Supplies the AppInitializer handed to App. Resolving it also requires XitiTracker,
   * AuthSessionManager, FcmHandler and the auth-level SessionManager.
   */
  private Provider<AppInitializer> dataStoreProvider;

  /**
   * TrustedDomainChecker from DataCacheFactory. Only WebViewFragment receives it, as its URL
   * policy.
   */
  private Provider<TrustedDomainChecker> webCacheProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already filled every module
   * field and checked for the library component.
   */
  private AppComponent2(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a fresh Builder. Components built from different builders share nothing
   * created in this class.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter classes below implement raw Provider, so assigning them to typed fields is an
   * unchecked conversion; the suppression covers those assignments.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters only store the library component. Nothing is fetched from it until a provider's
    // get() runs, so building the component does not touch the library graph.
    this.application = new ApplicationProvider(builder.libraryComponent);
    this.context = new ContextProvider(builder.libraryComponent);
    this.adioProvider = new AdioAppProvider(builder.libraryComponent);
    // DoubleCheck.provider memoizes: the first get() calls the wrapped factory and later calls
    // return that same object. Its locking ensures that concurrent first calls still end up with
    // one instance.
    this.imageLoaderProvider = DoubleCheck.provider(XitiTrackerFactory.create(context));
    this.deviceProvider = new LibraryDeviceProvider(builder.libraryComponent);
    this.sessionManagerProvider = new AuthProvider(builder.libraryComponent);
    this.cookieSourceProvider = new AuthRefreshProvider(builder.libraryComponent);
    this.cookieDispatcherProvider = new AuthTokenProvider(builder.libraryComponent);
    // Each factory captures the provider objects passed to it at create time. Each field must
    // therefore be assigned before it appears as an argument. Moving a line above its inputs would
    // hand a null provider to the factory, and the failure would show only when get() runs.
    this.serverUrlsProvider = DoubleCheck.provider(DataRepositoryFactory.create(builder.endpointModule));
    this.urlFactoryProvider = DoubleCheck.provider(LoginManagerFactory.create(builder.appModule, serverUrlsProvider));
    this.webCookieStoreProvider = DoubleCheck.provider(AuthComponentFactory.create(builder.appModule, urlFactoryProvider));
    // AuthFacade is built from the cookie source, the cookie dispatcher, the web cookie store and
    // the user-level SessionManager. WebViewFragment receives it as its session repository.
    this.authServiceProvider2 = DoubleCheck.provider(AuthServiceFactory.create(builder.appModule, cookieSourceProvider, cookieDispatcherProvider, webCookieStoreProvider, deviceProvider));
    // Preference chain: SharedPreferences are created from the Context and wrapped in
    // RxSharedPreferences, and the two FCM preferences are read from that. Every link is cached,
    // so both preferences share one store.
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(builder.preferencesModule, context));
    this.rxPreferencesProvider = DoubleCheck.provider(PreferenceStoreFactory.create(builder.preferencesModule, sharedPreferencesProvider));
    this.namedProvider = DoubleCheck.provider(FcmRegistrationIdFactory.create(builder.preferencesModule, rxPreferencesProvider));
    this.namedProvider2 = DoubleCheck.provider(FcmRegisteredFactory.create(builder.preferencesModule, rxPreferencesProvider));
    this.loggingInterceptorProvider = DoubleCheck.provider(InterceptorFactory.create(builder.interceptorModule));
    // The logging interceptor goes into this base client. The auth interceptor and the
    // authenticator are added by the httpClientProvider step further down.
    this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.appModule, context, loggingInterceptorProvider));
    // The auth interceptor is given the auth-level SessionManager provider, not the user-level one
    // in deviceProvider.
    this.authInterceptorProvider = DoubleCheck.provider(AuthApiFactory.create(builder.interceptorModule, sessionManagerProvider));
    // Adapter without caching: each get() asks the library component for its TokenAuthenticator
    // again.
    this.authServiceProvider = new AuthServiceProvider(builder.libraryComponent);
    // Dependency chain as wired here: ApiService needs Retrofit; Retrofit needs this client, the
    // Gson converter and the base HttpUrl; this client needs okHttpProvider, the auth interceptor
    // and the TokenAuthenticator.
    this.httpClientProvider = HttpClientFactory.create(builder.httpClientModule, okHttpProvider, authInterceptorProvider, authServiceProvider);
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.gsonModule));
    this.gsonConverterFactoryProvider = DoubleCheck.provider(RetrofitConverterFactory.create(builder.gsonModule, gsonProvider));
    // Unlike most entries, it is not wrapped in DoubleCheck. Its only consumer in this class is
    // retrofitClientProvider.
    this.authTokenProvider = ApiRepositoryFactory.create(builder.endpointModule);
    this.retrofitClientProvider = DoubleCheck.provider(HttpClientFactory2.create(builder.appModule, authTokenProvider));
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.retrofitModule, httpClientProvider, gsonConverterFactoryProvider, retrofitClientProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(builder.apiServiceModule, retrofitProvider));
    // FcmTokenFactory.create() takes no inputs. The resulting NotificationHandler is the one
    // shared through fcmComponent() and every activity injector.
    this.fcmTokenProviderProvider = DoubleCheck.provider(FcmTokenFactory.create());
    // provideFcmHandler is called directly with providers. It combines the two FCM preferences,
    // the user-level SessionManager, ApiService, the NotificationHandler and AppConfig, so
    // FcmHandler depends on the whole Retrofit and OkHttp chain above.
    this.fcmHandlerProvider = DoubleCheck.provider(FcmModule.provideFcmHandler(namedProvider, namedProvider2, deviceProvider, apiServiceProvider, fcmTokenProviderProvider, adioProvider));
    // AuthSessionManager depends on FcmHandler. Because FcmHandler depends on ApiService,
    // resolving AuthSessionManager can trigger construction of the network stack.
    this.authSessionManagerProvider = DoubleCheck.provider(AuthSessionManagerFactory.create(deviceProvider, sessionManagerProvider, authServiceProvider2, fcmHandlerProvider));
    this.dataStoreProvider = DoubleCheck.provider(AppInitializerFactory.create(application, context, adioProvider, imageLoaderProvider, authSessionManagerProvider, fcmHandlerProvider, sessionManagerProvider));
    // Nothing in initialize reads these two plain fields. The accessor and inject methods that use
    // them run only after the constructor has returned.
    this.uiModule = builder.uiModule;
    this.libraryComponent = builder.libraryComponent;
    // EventBus is cached once per component. SettingsActivity, ConversationThreadsFragment and
    // MessagingFragment therefore share one bus.
    this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(builder.eventBusModule));
    this.webCacheProvider = DoubleCheck.provider(DataCacheFactory.create(builder.appModule));

  }

  /**
   * Calls touchKeyHandler() on every request instead of caching the result. A null result raises
   * NullPointerException with the message shown.
   */
  @Override
  public KeyTouchListener conversationComponent() {
    return Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The first call builds ApiService and, through its dependencies, Retrofit, the clients, Gson
   * and the base URL. Later calls return that same object.
   */
  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  /**
   * Reads the library component on every call without keeping a copy. A null result raises
   * NullPointerException carrying the message.
   */
  @Override
  public SessionManager adioDevice() {
    return Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBus adioCommon() {
    return Preconditions.checkNotNull(libraryComponent.getRxBus(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The UrlFactory is built once from appModule and ServerUrls. WebCookieStore is derived from it,
   * and ForgottenPasswordActivity receives this same object.
   */
  @Override
  public UrlFactory loginManager() {
   return urlFactoryProvider.get();
  }

  /**
   * Same cached NotificationHandler that the activity injectors set on each activity.
   */
  @Override
  public NotificationHandler fcmComponent() {
   return fcmTokenProviderProvider.get();
  }

  /**
   * Same cached FcmHandler that the activity and FCM service injectors receive.
   */
  @Override
  public FcmHandler fcmTokenManager() {
   return fcmHandlerProvider.get();
  }


  @Override
  public AnalyticsTracker adioCommonStore() {
    return Preconditions.checkNotNull(libraryComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public String appName() {
    return Preconditions.checkNotNull(libraryComponent.getAppName(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Only the final client ID is null-checked. If getAppConfig() or getAppSettings() returns null,
   * the chain fails first with a plain NullPointerException that has no message.
   */
  @Override
  public String clientId() {
    return Preconditions.checkNotNull(libraryComponent.getAppConfig().getAppSettings().getClientId(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Comes from the library component, not from retrofitProvider. retrofitProvider is the one
   * apiService() is built on.
   */
  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(libraryComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Despite the method name, returns the library's ErrorResponseParser.
   */
  @Override
  public ErrorResponseParser authService() {
    return Preconditions.checkNotNull(libraryComponent.getErrorResponseParser(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.facebook.CallbackManager facebookSdk() {
    return Preconditions.checkNotNull(libraryComponent.getFacebookSdk(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceRegistrar deviceInfo() {
    return Preconditions.checkNotNull(libraryComponent.getDeviceRegistrar(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Despite the method name, returns the cached AuthSessionManager, the same one each activity
   * receives as its app session.
   */
  @Override
  public AuthSessionManager appConfig() {
    return authSessionManagerProvider.get();
  }

  /**
   * Despite the method name, returns the library's SchedulerProvider; commonValidator below
   * returns the UI scheduler provider.
   */
  @Override
  public SchedulerProvider commonFormatter() {
    return Preconditions.checkNotNull(libraryComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UiSchedulerProvider commonValidator() {
    return Preconditions.checkNotNull(libraryComponent.getUiSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each inject overload forwards to a private injector that returns its argument. The return
   * value is dropped here.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(ConversationActivity conversationActivity) {
    injectConversationActivity(conversationActivity);
  }

  @Override
  public void inject(ForgottenPasswordActivity forgottenPasswordActivity) {
    injectForgottenPasswordActivity(forgottenPasswordActivity);
  }

  @Override
  public void inject(GalleryActivity galleryActivity) {
    injectGalleryActivity(galleryActivity);
  }

  @Override
  public void inject(SchemeStartActivity schemeStartActivity) {
    injectSchemeStartActivity(schemeStartActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(LegacyWebActivity legacyWebActivity) {
    injectLegacyWebActivity(legacyWebActivity);
  }

  @Override
  public void inject(WebBannerActivity webBannerActivity) {
    injectWebBannerActivity(webBannerActivity);
  }

  @Override
  public void inject(ConversationThreadsFragment conversationThreadsFragment) {
    injectConversationThreadsFragment(conversationThreadsFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    injectCategoriesFragment(categoriesFragment);
  }

  @Override
  public void inject(GalleryImageFragment galleryImageFragment) {
    // No injections needed.
  }

  @Override
  public void inject(GalleryVideoFragment galleryVideoFragment) {
    // No injections needed.
  }

  @Override
  public void inject(WebViewFragment webViewFragment) {
    injectWebViewFragment(webViewFragment);
  }

  @Override
  public void inject(MessagingFragment messagingFragment) {
    injectMessagingFragment(messagingFragment);
  }

  @Override
  public void inject(FcmInstanceIdService fcmInstanceIdService) {
    injectFcmInstanceIdService(fcmInstanceIdService);
  }

  @Override
  public void inject(FcmListenerService fcmListenerService) {
    injectFcmListenerService(fcmListenerService);
  }

  /**
   * If nothing was requested before, this get() builds the AppInitializer and everything it needs,
   * including AuthSessionManager, FcmHandler and, through FcmHandler, the network stack.
   */
  private App injectApp(App instance) {
    AppInjector.inject(instance, dataStoreProvider.get());
    return instance;
  }

  /**
   * These five setters form the common base set. Every activity injector below repeats them in the
   * same order before its own setters, so a new BaseActivity dependency must be added to each of
   * them.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    // The navigator is a fresh touchKeyHandler() result for each injected activity. Unlike the
    // other base members, it does not come from a cached provider.
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    return instance;
  }

  private ConversationActivity injectConversationActivity(ConversationActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    // Beyond the base set, the activity gets the library's user-level SessionManager, XitiTracker
    // as its category repository, and the same NotificationHandler again as its fcm handler.
    ConversationActivityMembersInjector.setUserSession(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ConversationActivityMembersInjector.setCategoryRepository(instance, imageLoaderProvider.get());
    ConversationActivityMembersInjector.setFcmHandler(instance, fcmTokenProviderProvider.get());
    return instance;
  }

  private ForgottenPasswordActivity injectForgottenPasswordActivity(
      ForgottenPasswordActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    // setAuthService receives the library's auth-level SessionManager, not AuthSessionManager.
    // setAuthManager receives the shared UrlFactory.
    ForgottenPasswordActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNull(libraryComponent.getAuthSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ForgottenPasswordActivityMembersInjector.setAuthManager(instance, urlFactoryProvider.get());
    return instance;
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    // The same cached ApiService is set a second time, through GalleryActivity's own setter.
    GalleryActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    return instance;
  }

  private SchemeStartActivity injectSchemeStartActivity(SchemeStartActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    SchemeStartActivityMembersInjector.setUserSession(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    // Settings gets the shared EventBus, XitiTracker as app settings, and the user-level
    // SessionManager read freshly from the library.
    SettingsActivityMembersInjector.setEventBus(instance, eventBusProvider.get());
    SettingsActivityMembersInjector.setAppSettings(instance, imageLoaderProvider.get());
    SettingsActivityMembersInjector.setUserSession(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LegacyWebActivity injectLegacyWebActivity(LegacyWebActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    // XitiTracker is passed as the session store, next to the user-level and auth-level
    // SessionManager objects from the library.
    LegacyWebActivityMembersInjector.setSessionStore(instance, imageLoaderProvider.get());
    LegacyWebActivityMembersInjector.setUserSession(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    LegacyWebActivityMembersInjector.setAuthService(instance, Preconditions.checkNotNull(libraryComponent.getAuthSessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WebBannerActivity injectWebBannerActivity(WebBannerActivity instance) {
    BaseActivityMembersInjector.setApiService(instance, apiServiceProvider.get());
    BaseActivityMembersInjector.setNavigator(instance, Preconditions.checkNotNull(uiModule.touchKeyHandler(), "Cannot return null from a non-@Nullable @Provides method"));
    BaseActivityMembersInjector.setFcmSessionManager(instance, fcmHandlerProvider.get());
    BaseActivityMembersInjector.setNotificationHandler(instance, fcmTokenProviderProvider.get());
    BaseActivityMembersInjector.setAppSession(instance, authSessionManagerProvider.get());
    return instance;
  }

  private ConversationThreadsFragment injectConversationThreadsFragment(
      ConversationThreadsFragment instance) {
    // Fragment injectors take no base set; each one sets only its own members.
    ConversationThreadsFragmentMembersInjector.setApiService(instance, apiServiceProvider.get());
    ConversationThreadsFragmentMembersInjector.setSession(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    ConversationThreadsFragmentMembersInjector.setEventBus(instance, eventBusProvider.get());
    return instance;
  }

  private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
    CategoriesFragmentMembersInjector.setCategoryRepository(instance, imageLoaderProvider.get());
    CategoriesFragmentMembersInjector.setApiService(instance, apiServiceProvider.get());
    return instance;
  }

  private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
    // The only injector that uses AuthFacade and TrustedDomainChecker. Both are cached, so every
    // WebViewFragment shares the same pair.
    WebViewFragment_MembersInjector.injectSessionRepository(instance, authServiceProvider2.get());
    WebViewFragment_MembersInjector.injectUrlPolicy(instance, webCacheProvider.get());
    return instance;
  }

  private MessagingFragment injectMessagingFragment(MessagingFragment instance) {
    // XitiTracker serves as analytics and the user-level SessionManager as the message counter,
    // together with the shared ApiService and EventBus.
    MessagingFragmentMembersInjector.injectAnalytics(instance, imageLoaderProvider.get());
    MessagingFragmentMembersInjector.injectMessageCounter(instance, Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method"));
    MessagingFragmentMembersInjector.injectApiService(instance, apiServiceProvider.get());
    MessagingFragmentMembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Both FCM services receive the single FcmHandler, so token and message handling work on the
   * same object as the activities.
   */
  private FcmInstanceIdService injectFcmInstanceIdService(FcmInstanceIdService instance) {
    FcmInstanceIdInjector.inject(instance, fcmHandlerProvider.get());
    return instance;
  }

  private FcmListenerService injectFcmListenerService(FcmListenerService instance) {
    FcmListenerInjector.inject(instance, fcmHandlerProvider.get());
    return instance;
  }

  /**
   * Adapter from the library graph: it holds the library component and forwards every get()
   * without caching. A null result raises NullPointerException with the message.
   */
  private static class AuthServiceProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    AuthServiceProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public TokenAuthenticator get() {
      return Preconditions.checkNotNull(libraryComponent.getTokenAuthenticator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, supplies the library's CookieDispatcher.
   */
  private static class AuthTokenProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    AuthTokenProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public CookieDispatcher get() {
      return Preconditions.checkNotNull(libraryComponent.getCookieDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Despite its name, supplies the library's CookieSource.
   */
  private static class AuthRefreshProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    AuthRefreshProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public CookieSource get() {
      return Preconditions.checkNotNull(libraryComponent.getCookieSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the auth-level SessionManager through getAuthSessionManager().
   */
  private static class AuthProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    AuthProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public com.welvenor.android.adio.service.auth.SessionManager get() {
      return Preconditions.checkNotNull(libraryComponent.getAuthSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the user-level SessionManager; that object is also returned by adioDevice().
   */
  private static class LibraryDeviceProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    LibraryDeviceProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(libraryComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the library's AppConfig. FcmHandler and AppInitializer depend on it.
   */
  private static class AdioAppProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    AdioAppProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(libraryComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the library's Context. SharedPreferences, OkHttpClient, XitiTracker and
   * AppInitializer are built from it.
   */
  private static class ContextProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    ContextProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(libraryComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the library's Application. Only AppInitializer uses it.
   */
  private static class ApplicationProvider implements Provider {
    private final com.welvenor.android.adio.di.AppComponent libraryComponent;

    ApplicationProvider(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = libraryComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(libraryComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only libraryComponent has a setter, so every module field stays null until build() replaces it
   * with a new default instance.
   */
  public static final class Builder {
    private EventBusModule eventBusModule;

    private com.welvenor.android.adio.di.AppComponent libraryComponent;

    private RetrofitModule retrofitModule;

    private InterceptorModule interceptorModule;

    private EndpointModule endpointModule;

    private AppModule2 appModule;

    private UiModule uiModule;

    private ApiServiceModule apiServiceModule;

    private PreferencesModule preferencesModule;

    private HttpClientModule httpClientModule;

    private GsonModule gsonModule;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a missing argument is caught here instead
     * of at first use. Calling it again replaces the earlier value.
     */
    public Builder libraryComponent(com.welvenor.android.adio.di.AppComponent libraryComponent) {
      this.libraryComponent = Preconditions.checkNotNull(libraryComponent);
      return this;
    }

    /**
     * Fills each missing module first and then checks the library component. Calling build() twice
     * on one Builder gives two components that share module objects but not DoubleCheck caches.
     */
    public AppComponent build() {
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if (interceptorModule == null) {
        this.interceptorModule = new InterceptorModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule2();
      }
      if (uiModule == null) {
        this.uiModule = new UiModule();
      }
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (endpointModule == null) {
        this.endpointModule = new EndpointModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // Example: builder().build() without libraryComponent(...) throws IllegalStateException
      // whose message is the library AppComponent's canonical name followed by " must be set".
      if (libraryComponent == null) {
        throw new IllegalStateException(com.welvenor.android.adio.di.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponent2(this);
    }
  }
}
