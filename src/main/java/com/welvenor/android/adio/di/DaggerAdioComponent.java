/*
 * Builds and holds the app's dependency graph with Dagger. The private constructor runs
 * initializeCoreProviders and then initializeFeatureProviders, which assign the provider and
 * members-injector fields; each is created from a module held by the Builder plus fields assigned
 * before it. Most providers are wrapped in DoubleCheck, so the first get() builds one instance per
 * component and later calls reuse it, while the rest hold the factory as is and call it on every
 * get(). The inject methods fill fields of views, widgets and activities created elsewhere, and
 * the getters expose single entries of the graph. createBrowseComponent adds a nested component
 * with a BrowseHolder of its own, and every other entry it exposes is read from the outer fields.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.welvenor.android.adio.AdioSdk;
import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingActivity;
import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingActivityMembersInjector;
import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingPresenter;
import com.welvenor.android.adio.adprocessing.images.editing.ImageGalleryActivity;
import com.welvenor.android.adio.adprocessing.images.editing.ImageGalleryActivityMembersInjector;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity_MembersInjector;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropPresenter;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivity;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivityMembersInjector;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresenter;
import com.welvenor.android.adio.adprocessing.products.ProductsDataMapper;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.ads.gallery.ImageSaver;
import com.welvenor.android.adio.browse.BrowseComponent;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.browse.BrowseHolder;
import com.welvenor.android.adio.browse.BrowseModuleProvideBrowseHolderFactory;
import com.welvenor.android.adio.browse.BrowseModule;
import com.welvenor.android.adio.browse.adresults.SeenAdsDao;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationsDeserializer;
import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.browse.search.SubmitFormUseCase;
import com.welvenor.android.adio.browse.search.SearchHistoryStorage;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.common.AdioToolbar;
import com.welvenor.android.adio.common.AdioToolbarMembersInjector;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.resources.IconProvider;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.database.AdioDatabase;
import com.welvenor.android.adio.device.DeviceApi;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.device.DeviceRegistrarFactory;
import com.welvenor.android.adio.device.MockDeviceApi;
import com.welvenor.android.adio.forms.FormContract;
import com.welvenor.android.adio.forms.FormElementMapAdapter;
import com.welvenor.android.adio.forms.FormElementMapAdapter_MembersInjector;
import com.welvenor.android.adio.forms.FormResourceMapper;
import com.welvenor.android.adio.forms.FormModuleApiFactory;
import com.welvenor.android.adio.forms.FormModuleBuilderFactory;
import com.welvenor.android.adio.forms.FormModuleCacheFactory;
import com.welvenor.android.adio.forms.FormModuleMapperFactory;
import com.welvenor.android.adio.forms.FormModuleProcessorFactory;
import com.welvenor.android.adio.forms.FormModuleResourceFactory;
import com.welvenor.android.adio.forms.FormUseCase;
import com.welvenor.android.adio.forms.FormRepository2;
import com.welvenor.android.adio.forms.FormResourceApi;
import com.welvenor.android.adio.forms.FormResourceApiStub;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.builder.FormElementDeserializer;
import com.welvenor.android.adio.forms.builder.FormElementFactory;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.forms.builder.FormElementConverter;
import com.welvenor.android.adio.forms.view.widgets.FormElementWidgetFactory;
import com.welvenor.android.adio.forms.view.widgets.FormElementWidgetMembersInjector;
import com.welvenor.android.adio.forms.widgets.AbsHierarchySelectorMembersInjector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetAbsHierarchySelector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMap;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMapInjector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMultipleCheckbox;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMultipleCheckboxInjector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPhoneNumberControl;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPhoneNumberControlInjector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPrice;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPriceRange;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetRadioGroup;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetSelect;
import com.welvenor.android.adio.forms.widgets.HierarchySelectorWidget;
import com.welvenor.android.adio.forms.widgets.HierarchySelectorWidgetMembersInjector;
import com.welvenor.android.adio.forms.widgets.PriceMembersInjector;
import com.welvenor.android.adio.forms.widgets.PriceRangeMembersInjector;
import com.welvenor.android.adio.forms.widgets.RadioGroupMembersInjector;
import com.welvenor.android.adio.forms.widgets.SelectMembersInjector;
import com.welvenor.android.adio.forms.widgets.ServiceFieldInjector;
import com.welvenor.android.adio.forms.widgets.HierarchyWidget;
import com.welvenor.android.adio.forms.widgets.YoutubeUrlInputWidget;
import com.welvenor.android.adio.forms.widgets.YoutubeUrlInputWidgetMembersInjector;
import com.welvenor.android.adio.login.FacebookSdkFactory;
import com.welvenor.android.adio.login.KerberClientFactory;
import com.welvenor.android.adio.login.KerberConfigFactory;
import com.welvenor.android.adio.login.LoginHolder;
import com.welvenor.android.adio.login.LoginHolderFactory;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.service.DeviceResponseParser;
import com.welvenor.android.adio.service.HeadersInterceptorFactory;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.ResourceResponseParser;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.AuthorizationInterceptor;
import com.welvenor.android.adio.service.auth.AuthorizationInterceptorFactory;
import com.welvenor.android.adio.service.auth.DefaultHeadersInterceptorFactory;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.MockAuthApi;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.adio.service.auth.TokenAuthenticatorFactory;
import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieInterceptor;
import com.welvenor.android.adio.service.auth.cookie.CookieInterceptorFactory;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.service.mock.MockBrowseFormResourceApi;
import com.welvenor.android.adio.service.mock.MockDataProvider;
import com.welvenor.android.adio.service.mock.MockJSONResourceApi;
import com.welvenor.android.adio.service.mock.MockResourceApi;
import com.welvenor.android.adio.service.mock.PagingConfig;
import com.welvenor.android.adio.user.permission.AdPermissionUseCase;
import com.welvenor.android.adio.user.permission.AdPermissionUseCaseFactory;
import com.welvenor.android.adio.user.permission.AdPermissionContract;
import com.welvenor.android.adio.utils.FontProvider;
import com.welvenor.android.adio.utils.UiCallback;
import com.welvenor.android.adio.utils.ui.FontButton;
import com.welvenor.android.adio.utils.ui.FontButton_MembersInjector;
import com.welvenor.android.adio.utils.ui.FontEditText;
import com.welvenor.android.adio.utils.ui.FontEditText_MembersInjector;
import com.welvenor.android.adio.utils.ui.FontTextView;
import com.welvenor.android.adio.utils.ui.FontTextView_MembersInjector;
import com.welvenor.android.kerber.KerberClient;
import com.welvenor.android.kerber.ClientConfig;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public final class DaggerAdioComponent implements AppComponent {

  /**
   * Scoped root of the graph, built from appModule alone; the toolbar config, network config,
   * settings, logging level and many later factories read it, so it is assigned first.
   */
  private Provider<AppConfig> appConfigProvider;
  private Provider<AdioToolbar.ToolbarConfig> toolbarConfigProvider;
  /**
   * Fills AdioToolbar fields from toolbarConfigProvider; injectAdioToolbar is its only caller
   * here.
   */
  private MembersInjector<AdioToolbar> toolbarInjector;
  /**
   * Unscoped Context taken from the AndroidModule in builder.networkModule; the font, landing-page
   * tracker, Kerber client, database and ad-resource factories read it.
   */
  private Provider<Context> contextProvider;
  /**
   * Scoped, so the FontTextView, FontButton and FontEditText injectors are all handed the same
   * FontProvider.
   */
  private Provider<FontProvider> fontProvider;
  private MembersInjector<FontTextView> fontTextViewInjector;
  private MembersInjector<YoutubeUrlInputWidget> youtubeUrlInputWidgetInjector;
  private MembersInjector<FontButton> fontButtonInjector;
  private MembersInjector<FontEditText> fontEditTextInjector;
  private Provider<AppSettings> appSettingsProvider;
  /**
   * Holds an okhttp3.HttpUrl, not a client, derived from appSettingsProvider; the device, auth and
   * both JSON:API Retrofits and the Kerber config take it.
   */
  private Provider<okhttp3.HttpUrl> okHttpClientAltProvider;
  private Provider<Application> applicationProvider;
  private Provider<NetworkConfig> networkConfigProvider;
  /**
   * A second HttpUrl, also from appSettingsProvider but through a different factory; only
   * gsonRetrofitProvider and the Kerber config read it.
   */
  private Provider<okhttp3.HttpUrl> okHttpClient2Provider;
  /**
   * The level comes from AppConfig, and loggingInterceptorProvider turns it into one scoped
   * interceptor provider that the auth, device and authed clients are all handed.
   */
  private Provider<okhttp3.logging.HttpLoggingInterceptor.Level> loggingLevelProvider;
  private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;
  /**
   * Four fields share the type OkHttpClient (auth, device, authed and image clients), and four share
   * the type Retrofit. The compiler cannot tell them apart, so passing the wrong one to a factory
   * still compiles and only shows up at runtime.
   */
  private Provider<okhttp3.OkHttpClient> authHttpClientProvider;
  /**
   * Plain Gson from jsonModule; its only reader is formElementFactoryProvider.
   */
  private Provider<com.google.gson.Gson> gsonBaseProvider;
  private Provider<FormElementFactory> formElementFactoryProvider;
  /**
   * Gson built around formElementFactoryProvider; it is the converter input for the gson, device
   * and auth Retrofits, and the category map cache, the search history storage and getGson also
   * receive it.
   */
  private Provider<com.google.gson.Gson> formGsonProvider;
  /**
   * Retrofit over the second HttpUrl, the auth client and formGsonProvider; the auth API, the
   * ErrorResponseParser, the primary MockRetrofit and getRetrofit depend on it.
   */
  private Provider<Retrofit> gsonRetrofitProvider;
  /**
   * Boolean derived from AppSettings and passed, with a real Retrofit and a mock API, to the auth,
   * device, resource, JSON resource, browse form and forms API factories; how it selects between
   * the two is decided inside those factories.
   */
  private Provider<Boolean> flagProvider;
  /**
   * PagingConfig derived from networkConfigProvider; networkBehaviorProvider is built from it.
   */
  private Provider<PagingConfig> pagingConfigProvider;
  /**
   * One scoped NetworkBehavior handed to all four MockRetrofit providers, so a change to its
   * settings reaches every mock API at once.
   */
  private Provider<NetworkBehavior> networkBehaviorProvider;
  private Provider<MockRetrofit> primaryMockRetrofitProvider;
  private Provider<MockAuthApi> mockAuthApiProvider;
  /**
   * Selected by AuthApiFactory from gsonRetrofitProvider and mockAuthApiProvider under
   * flagProvider; sessionManagerProvider is its only reader.
   */
  private Provider<AuthApi> authApiProvider;
  /**
   * Device client, built from the same inputs as authHttpClientProvider except that it gets
   * HeadersInterceptorFactory's instance in place of the default-headers interceptor;
   * retrofitProvider is built on it.
   */
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  /**
   * Device Retrofit over the first HttpUrl, the device client and formGsonProvider; the device
   * API, its MockRetrofit and the DeviceResponseParser depend on it.
   */
  private Provider<Retrofit> retrofitProvider;
  private Provider<MockRetrofit> mockRetrofitProvider;
  private Provider<MockDeviceApi> mockDeviceApiProvider;
  private Provider<DeviceApi> deviceApiProvider;
  /**
   * SharedPreferences from the Application; preferenceFactoryProvider wraps it for the Preference
   * providers below.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * RxSharedPreferences over sharedPreferencesProvider; every Preference<String>,
   * Preference<Integer> and Preference<Boolean> provider in this class is built from it, so they
   * all read and write one SharedPreferences.
   */
  private Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> preferenceFactoryProvider;
  private Provider<com.f2prateek.rx.preferences2.Preference<Integer>> integerPreferenceProvider;
  private Provider<Resources> resourcesProvider;
  /**
   * Scoped RxBus from dataModule; the device registrar, user session store, landing page
   * presenter, getRxBus and the browse subcomponent are all handed this one provider.
   */
  private Provider<RxBus> appInfoProvider;
  private Provider<DeviceResponseParser> serviceConfigProvider;
  /**
   * Built from the device API, the integer preference, AppConfig, Resources, the RxBus and the
   * DeviceResponseParser; sessionManagerProvider takes it and getDeviceRegistrar exposes it.
   */
  private Provider<DeviceRegistrar> deviceInfoProvider;
  /**
   * Five providers share the type Preference<String>, each built by a different factory over
   * preferenceFactoryProvider. Their matching types mean one passed in place of another still
   * compiles.
   */
  private Provider<com.f2prateek.rx.preferences2.Preference<String>> stringPreferenceProvider;
  /**
   * String derived from AppSettings through imageModule's factory; only sessionManagerProvider
   * reads it.
   */
  private Provider<String> serverUrlProvider;
  /**
   * ErrorResponseParser over gsonRetrofitProvider, shared by sessionManagerProvider and
   * getErrorResponseParser.
   */
  private Provider<ErrorResponseParser> tokenStoreProvider;
  /**
   * Auth-package SessionManager, a different type from the user-package one in adsProvider; the
   * token authenticator, the authorization interceptor and the user session store are built from
   * it.
   */
  private Provider<SessionManager> sessionManagerProvider;
  /**
   * Scoped, so getTokenAuthenticator returns the same TokenAuthenticator the authed client was
   * given.
   */
  private Provider<TokenAuthenticator> authManagerProvider;
  private Provider<AuthorizationInterceptor> authRefresherProvider;
  /**
   * Scoped CookieDispatcher from authModule, shared by the cookie interceptor and
   * getCookieDispatcher.
   */
  private Provider<CookieDispatcher> authTokenStoreProvider;
  private Provider<CookieInterceptor> authTokenProcessorProvider;
  /**
   * Authed client: the device client's inputs plus the token authenticator, the authorization
   * interceptor and the cookie interceptor. The auth Retrofit and both JSON:API Retrofits are
   * built on it.
   */
  private Provider<okhttp3.OkHttpClient> authOkHttpClientProvider;
  private Provider<Retrofit> authRetrofitProvider;
  /**
   * MockRetrofit over the auth Retrofit; only mockResourceApiProvider uses it.
   */
  private Provider<MockRetrofit> mockAuthRetrofitProvider;
  private Provider<MockResourceApi> mockResourceApiProvider;
  /**
   * ResourceApi selected between the auth Retrofit and its mock under flagProvider; the choices
   * loader, user session store, ToggleChoiceRepository, ad permission use case, CookieSource,
   * product repository and getResourceApi read it.
   */
  private Provider<ResourceApi> resourceApiProvider;
  /**
   * Unscoped ChoicesLoader over resourceApiProvider; ten widget injectors take this provider, so
   * each of its get() calls goes back to ResourceServiceFactory.
   */
  private Provider<ChoicesLoader> resourceFetcherProvider;
  private MembersInjector<HierarchyWidget> serviceFieldWidgetInjector;
  private MembersInjector<HierarchySelectorWidget> hierarchySelectorWidgetInjector;
  private MembersInjector<FormElementWidgetMap> formElementWidgetMapInjector;
  private MembersInjector<FormElementWidgetAbsHierarchySelector> absHierarchySelectorInjector;
  private MembersInjector<FormElementWidgetMultipleCheckbox> multipleCheckboxInjector;
  private MembersInjector<FormElementWidgetPhoneNumberControl> phoneNumberControlInjector;
  private MembersInjector<FormElementWidgetPrice> priceWidgetInjector;
  private MembersInjector<FormElementWidgetRadioGroup> radioGroupInjector;
  private MembersInjector<FormElementWidgetPriceRange> priceRangeWidgetInjector;
  private MembersInjector<FormElementWidgetSelect> selectWidgetInjector;
  private Provider<okhttp3.OkHttpClient> imageOkHttpClientProvider;
  /**
   * Scoped Picasso over the image client; the gallery, multi-crop and landing page injectors and
   * getPicasso share it, and commonCacheProvider is built from it.
   */
  private Provider<com.squareup.picasso.Picasso> picassoProvider;
  private MembersInjector<ImageGalleryActivity> imageGalleryInjector;
  /**
   * Unscoped presenter taken from productsModule alone; nothing here caches it between
   * ImageEditingActivity injections.
   */
  private Provider<ImageEditingPresenter> imageEditingPresenterProvider;
  private MembersInjector<ImageEditingActivity> imageEditingInjector;
  /**
   * A third Gson, from jsonModule alone; it reaches only FormElementMapAdapter injection, not
   * getGson.
   */
  private Provider<com.google.gson.Gson> gsonProvider;
  private MembersInjector<FormElementMapAdapter> formInjector;
  private Provider<ImageMultiCropPresenter> multiCropPresenterProvider;
  private MembersInjector<ImageMultiCropActivity> multiCropInjector;
  /**
   * Preference<String> read only by the user session store in adsProvider.
   */
  private Provider<com.f2prateek.rx.preferences2.Preference<String>> stringPreferenceProvider2;
  private Provider<UiCallback> utilsProvider;
  /**
   * User-package SessionManager built from the auth session manager, the resource API, a string
   * preference, the UiCallback and the RxBus; the analytics tracker, ad permission use case, form
   * loader, getSessionManager and the browse subcomponent read it.
   */
  private Provider<com.welvenor.android.adio.user.SessionManager> adsProvider;
  /**
   * This analytics tracker and the AudienceTracker below are combined into the TrackingDispatcher
   * in landingPageApiProvider, which the landing page presenter, getTrackingDispatcher and the
   * browse subcomponent share.
   */
  private Provider<com.welvenor.android.adio.analytics.AnalyticsTracker> landingPageRepoProvider;
  private Provider<AudienceTracker> landingPageCacheProvider;
  private Provider<TrackingDispatcher> landingPageApiProvider;
  private Provider<LandingPagePresenter> landingPagePresenterProvider;
  private MembersInjector<LandingPageActivity> landingPageInjector;
  /**
   * FormElementDeserializer built from formElementFactoryProvider; it goes with adResultsProvider
   * into the scoped mapper objectMapperProvider2.
   */
  private Provider<FormElementDeserializer> formsProvider;
  /**
   * Unscoped ObjectMapper that feeds only the aggregations deserializer; objectMapperProvider2 is
   * the scoped mapper that both JSON:API converter factories use.
   */
  private Provider<ObjectMapper> objectMapperProvider;
  private Provider<AggregationsDeserializer> adResultsProvider;
  private Provider<ObjectMapper> objectMapperProvider2;
  /**
   * Two converter factories of one type are built by different factories from the same mapper:
   * this one feeds jsonRetrofitProvider, and jsonApiConverterProvider2 feeds
   * formsRetrofitProvider.
   */
  private Provider<JSONAPIConverterFactory> jsonApiConverterProvider;
  private Provider<Retrofit> jsonRetrofitProvider;
  private Provider<MockRetrofit> jsonMockRetrofitProvider;
  /**
   * Scoped MockDataProvider handed to both the mock JSON resource API and the mock browse form
   * API, so both get one instance.
   */
  private Provider<MockDataProvider> mockJsonBackendProvider;
  private Provider<MockJSONResourceApi> mockJsonResourceApiProvider;
  /**
   * JSONResourceApi selected under flagProvider; the choice repository, saved ads, categories,
   * category map cache, getJsonResourceApi and the browse subcomponent read it.
   */
  private Provider<JSONResourceApi> jsonResourceApiProvider;
  /**
   * The two choice repositories sit on different APIs, the JSON resource API and the resource API,
   * and reach FormElementWidgetFactory together through formViewInjector.
   */
  private Provider<ChoiceRepository> formAdapterProvider;
  private Provider<ToggleChoiceRepository> formAdapterProvider2;
  private MembersInjector<FormElementWidgetFactory> formViewInjector;
  /**
   * Resources-backed AnalyticsTracker; apart from getAnalyticsTracker it feeds the ad permission
   * use case, the search preference and the login holder.
   */
  private Provider<AnalyticsTracker> commonDataProvider;
  /**
   * Unscoped use case, and dataStoreProvider over it is unscoped too, so nothing here caches
   * either between get() calls.
   */
  private Provider<AdPermissionUseCase> dataCoordinatorProvider;
  private Provider<AdPermissionContract.AdPermissionUpdater> dataStoreProvider;
  private Provider<AdResourceProvider> commonStoreProvider;
  private Provider<IconProvider> commonStoreProvider2;
  private Provider<JSONAPIConverterFactory> jsonApiConverterProvider2;
  /**
   * JSON:API Retrofit with the same HttpUrl and authed client as jsonRetrofitProvider but a
   * separate converter factory; only browseFormApiProvider uses it.
   */
  private Provider<Retrofit> formsRetrofitProvider;
  private Provider<MockBrowseFormResourceApi> mockBrowseFormApiProvider;
  private Provider<BrowseFormResourceApi> browseFormApiProvider;
  /**
   * FormElementConverter from browseModule2; formsCoreProvider2 and formsDataProvider are both
   * built from it.
   */
  private Provider<FormElementConverter> formsCoreProvider;
  private Provider<FormBuilder> formsCoreProvider2;
  private Provider<com.f2prateek.rx.preferences2.Preference<String>> searchPreferenceProvider;
  /**
   * FormLoader built from the browse form API, the user session manager, FormBuilder and the
   * search preference; searchProvider wraps it and the browse subcomponent's formLoader returns
   * it.
   */
  private Provider<FormLoader> formsRepositoryProvider;
  /**
   * This SchedulerProvider and the UiSchedulerProvider below come from uiModule and are shared by
   * the search use case, the forms use case, their getters and the browse subcomponent.
   */
  private Provider<SchedulerProvider> fontLoaderProvider;
  private Provider<UiSchedulerProvider> fontCacheProvider;
  private Provider<SubmitFormUseCase> searchProvider;
  /**
   * Scoped AdioSdk built from the Application, the image client and the unscoped searchProvider.
   */
  private Provider<AdioSdk> appProvider;
  private Provider<SavedAdsDataSource> savedAdsProvider;
  private Provider<CategoryRepository> categoriesProvider;
  private Provider<com.f2prateek.rx.preferences2.Preference<String>> stringPreferenceProvider3;
  private Provider<CategoryMapCache> preferencesProvider;
  /**
   * Start of a chain from loginModule: ClientConfig, then the Kerber client over it, then the
   * LoginHolder over that client.
   */
  private Provider<ClientConfig> kerberProvider;
  private Provider<KerberClient> kerberSessionProvider;
  private Provider<LoginHolder> loginProvider;
  private Provider<ResourceResponseParser> userProvider;
  private Provider<com.facebook.CallbackManager> facebookProvider;
  /**
   * CookieSource built from the resource API and returned by getCookieSource; it takes nothing
   * from the CookieDispatcher in authTokenStoreProvider.
   */
  private Provider<CookieSource> authTokenProvider;
  private Provider<String> stringProvider;
  private Provider<ImageSaver> adGalleryProvider;
  private Provider<com.f2prateek.rx.preferences2.Preference<String>> searchPreferenceProvider2;
  /**
   * Search history built from formGsonProvider and searchPreferenceProvider2, returned by
   * getSearchHistoryStorage.
   */
  private Provider<SearchHistoryStorage> searchStateProvider;
  private Provider<FormResourceApiStub> formsModuleProvider;
  /**
   * Forms API selected between jsonRetrofitProvider and the scoped FormResourceApiStub under
   * flagProvider.
   */
  private Provider<FormResourceApi> formsApiProvider;
  private Provider<FormResourceMapper> formsDataProvider;
  /**
   * The forms repository, use case and presenter are unscoped, so nothing here caches them between
   * getFormPresenter calls, while the forms API and mapper beneath them stay shared.
   */
  private Provider<FormRepository2> formsAdapterProvider;
  private Provider<FormUseCase> formsViewProvider;
  private Provider<FormContract.FormPresenter> formsPresenterProvider;
  private Provider<com.f2prateek.rx.preferences2.Preference<Boolean>> booleanPreferenceProvider2;
  /**
   * AdioDatabase built from Context; adResultsProvider2 builds the SeenAdsDao from it for the
   * browse subcomponent.
   */
  private Provider<AdioDatabase> databaseProvider;
  /**
   * Three ImageLoader providers share one type, so passing one where another is meant still
   * compiles.
   */
  private Provider<ImageLoader> commonCacheProvider;
  private Provider<ImageLoader> commonCacheProvider2;
  private Provider<ImageLoader> commonCacheProvider3;
  private Provider<DateFormat> dateFormatProvider;
  /**
   * ScreenTracker from dateModule alone, returned by getScreenTracker.
   */
  private Provider<ScreenTracker> preferencesProvider2;
  /**
   * Unscoped filter whose only reader is productsProvider.
   */
  private Provider<ProductsDataMapper> productsModuleProvider;
  private Provider<ProductRepository> productsProvider;
  /**
   * SeenAdsDao over the database, reachable only through the browse subcomponent.
   */
  private Provider<SeenAdsDao> adResultsProvider2;

  /**
   * Only Builder.build calls this, after it has filled every module field, so both initializers
   * can read builder fields directly; the core step must run first because the feature step reads
   * its fields.
   */
  private DaggerAdioComponent(Builder builder) {
    assert builder != null;
    initializeCoreProviders(builder);
    initializeFeatureProviders(builder);
  }

  /**
   * Returns a Builder with every module field null; androidModule and appModule2 must be called
   * before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order: each create call receives the field values as they are at
   * that moment, so moving a line above a field it reads would pass null into that factory. For
   * example, authOkHttpClientProvider reads authManagerProvider, authRefresherProvider and
   * authTokenProcessorProvider, so all three are set before it.
   */
  private void initializeCoreProviders(final Builder builder) {
    // builder.appModule is the AppModule2 that build checks for null, so this first factory gets a
    // non-null module.
    this.appConfigProvider = dagger.internal.DoubleCheck.provider(AdioCoreFactory.create(builder.appModule));
    this.toolbarConfigProvider = dagger.internal.DoubleCheck.provider(AdioToolbarFactory.create(builder.appModule, this.appConfigProvider));
    this.toolbarInjector = AdioToolbarMembersInjector.create(this.toolbarConfigProvider);
    // Context comes from builder.networkModule, the AndroidModule, and is not wrapped, so each
    // get() goes back to that module.
    this.contextProvider = ContextFactory.create(builder.networkModule);
    this.fontProvider = dagger.internal.DoubleCheck.provider(AssetsProviderFactory.create(builder.dataModule, this.contextProvider));
    this.fontTextViewInjector = FontTextView_MembersInjector.create(this.fontProvider);
    this.youtubeUrlInputWidgetInjector = YoutubeUrlInputWidgetMembersInjector.create(this.appConfigProvider);
    this.fontButtonInjector = FontButton_MembersInjector.create(this.fontProvider);
    this.fontEditTextInjector = FontEditText_MembersInjector.create(this.fontProvider);
    // appSettingsProvider feeds both HttpUrl providers, flagProvider and serverUrlProvider, so
    // it must come before all of them.
    this.appSettingsProvider = dagger.internal.DoubleCheck.provider(SettingsFactory.create(builder.adioModule, this.appConfigProvider));
    this.okHttpClientAltProvider = dagger.internal.DoubleCheck.provider(OkHttpClientAltFactory.create(builder.storageModule, this.appSettingsProvider));
    // The Application is read from the same AndroidModule but cached; all four HTTP clients,
    // SharedPreferences, Resources, Picasso and AdioSdk are built from it.
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationFactory.create(builder.networkModule));
    this.networkConfigProvider = dagger.internal.DoubleCheck.provider(AdioConfigFactory.create(builder.appModule, this.appConfigProvider));
    this.okHttpClient2Provider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory2.create(builder.storageModule, this.appSettingsProvider));
    this.loggingLevelProvider = dagger.internal.DoubleCheck.provider(HttpLoggingLevelFactory.create(builder.cacheModule, this.appConfigProvider));
    this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(HttpLoggingInterceptorFactory.create(builder.cacheModule, this.loggingLevelProvider));
    // The default-headers interceptor provider is created inline here, so no field holds it and no
    // other client receives it.
    this.authHttpClientProvider = dagger.internal.DoubleCheck.provider(AuthHttpClientFactory.create(builder.cacheModule, this.applicationProvider, this.networkConfigProvider, DefaultHeadersInterceptorFactory.create(), this.loggingInterceptorProvider));
    // Three steps that must stay in this order: the base Gson, then FormElementFactory from it,
    // then the form-aware Gson from that factory.
    this.gsonBaseProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.jsonModule));
    this.formElementFactoryProvider = dagger.internal.DoubleCheck.provider(GsonFormFactory.create(builder.categoriesModule, this.gsonBaseProvider));
    this.formGsonProvider = dagger.internal.DoubleCheck.provider(GsonWithFormsFactory.create(builder.jsonModule, this.formElementFactoryProvider));
    // Handed the auth client, whose factory received no token authenticator, authorization
    // interceptor or cookie interceptor, rather than the authed client.
    this.gsonRetrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitGsonFactory.create(builder.retrofitModule, this.okHttpClient2Provider, this.authHttpClientProvider, this.formGsonProvider));
    this.flagProvider = dagger.internal.DoubleCheck.provider(FlagFactory.create(builder.adioModule, this.appSettingsProvider));
    // The mock chain: PagingConfig from NetworkConfig, NetworkBehavior from that, then one
    // MockRetrofit per real Retrofit, each handed the shared behavior.
    this.pagingConfigProvider = dagger.internal.DoubleCheck.provider(MockCacheFactory.create(builder.adioModule, this.networkConfigProvider));
    this.networkBehaviorProvider = dagger.internal.DoubleCheck.provider(MockNetworkBehaviorFactory.create(builder.adioModule, this.pagingConfigProvider));
    this.primaryMockRetrofitProvider = dagger.internal.DoubleCheck.provider(MockRetrofitFactory.create(builder.adioModule, this.gsonRetrofitProvider, this.networkBehaviorProvider));
    this.mockAuthApiProvider = dagger.internal.DoubleCheck.provider(MockAuthApiFactory.create(builder.adioModule, this.primaryMockRetrofitProvider));
    // Each API follows one pattern: the mock is built from its MockRetrofit first, then the real
    // Retrofit, flagProvider and the mock go to the selecting factory, so the mock field must be
    // assigned before the selector is created.
    this.authApiProvider = dagger.internal.DoubleCheck.provider(AuthApiFactory.create(builder.adioModule, this.gsonRetrofitProvider, this.flagProvider, this.mockAuthApiProvider));
    // HeadersInterceptorFactory.getInstance() is passed directly as the provider, the same call
    // the authed client uses below.
    this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(DeviceHttpClientFactory.create(builder.cacheModule, this.applicationProvider, this.networkConfigProvider, HeadersInterceptorFactory.getInstance(), this.loggingInterceptorProvider));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitGsonAltFactory.create(builder.retrofitModule, this.okHttpClientAltProvider, this.okHttpClientProvider, this.formGsonProvider));
    this.mockRetrofitProvider = dagger.internal.DoubleCheck.provider(MockRetrofitSecondaryFactory.create(builder.adioModule, this.retrofitProvider, this.networkBehaviorProvider));
    this.mockDeviceApiProvider = dagger.internal.DoubleCheck.provider(MockDeviceApiFactory.create(builder.adioModule, this.mockRetrofitProvider));
    this.deviceApiProvider = dagger.internal.DoubleCheck.provider(DeviceApiFactory.create(builder.adioModule, this.retrofitProvider, this.flagProvider, this.mockDeviceApiProvider));
    // Preference chain: SharedPreferences, then RxSharedPreferences, then one typed Preference per
    // factory.
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(builder.preferenceModule, this.applicationProvider));
    this.preferenceFactoryProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesStoreFactory.create(builder.preferenceModule, this.sharedPreferencesProvider));
    this.integerPreferenceProvider = dagger.internal.DoubleCheck.provider(IntegerPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider));
    this.resourcesProvider = dagger.internal.DoubleCheck.provider(ResourcesFactory.create(builder.appModule, this.applicationProvider));
    this.appInfoProvider = dagger.internal.DoubleCheck.provider(CommonFactory.create(builder.dataModule));
    this.serviceConfigProvider = dagger.internal.DoubleCheck.provider(SyncServiceFactory.create(builder.serviceModule, this.retrofitProvider));
    // DeviceRegistrarFactory.create takes no module, unlike its neighbours; its six inputs are all
    // assigned above.
    this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(DeviceRegistrarFactory.create(this.deviceApiProvider, this.integerPreferenceProvider, this.appConfigProvider, this.resourcesProvider, this.appInfoProvider, this.serviceConfigProvider));
    this.stringPreferenceProvider = dagger.internal.DoubleCheck.provider(TokenPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider));
    this.serverUrlProvider = dagger.internal.DoubleCheck.provider(ConfigStringFactory.create(builder.imageModule, this.appSettingsProvider));
    this.tokenStoreProvider = dagger.internal.DoubleCheck.provider(AuthServiceFactory.create(builder.serviceModule, this.gsonRetrofitProvider));
    // Needs six providers, including deviceInfoProvider and tokenStoreProvider, so it comes after
    // both; the token authenticator and authorization interceptor below are built from it.
    this.sessionManagerProvider = dagger.internal.DoubleCheck.provider(AuthManagerFactory.create(builder.deviceModule, this.authApiProvider, this.deviceInfoProvider, this.stringPreferenceProvider, this.resourcesProvider, this.serverUrlProvider, this.tokenStoreProvider));
    this.authManagerProvider = dagger.internal.DoubleCheck.provider(TokenAuthenticatorFactory.create(this.sessionManagerProvider));
    // authRefresherProvider and authTokenProcessorProvider are stored as bare factories, without
    // the dagger.internal.DoubleCheck.provider wrapper that authManagerProvider has. Keep that in mind before using one
    // in place of the other.
    this.authRefresherProvider = AuthorizationInterceptorFactory.create(this.sessionManagerProvider);
    this.authTokenStoreProvider = dagger.internal.DoubleCheck.provider(AuthSignerFactory.create(builder.authModule));
    this.authTokenProcessorProvider = CookieInterceptorFactory.create(this.authTokenStoreProvider);
    // The logging interceptor provider handed in is the same scoped one the auth and device
    // clients got, so all three clients share one HttpLoggingInterceptor provider.
    this.authOkHttpClientProvider = dagger.internal.DoubleCheck.provider(AuthedHttpClientFactory.create(builder.cacheModule, this.applicationProvider, this.networkConfigProvider, this.authManagerProvider, HeadersInterceptorFactory.getInstance(), this.authRefresherProvider, this.authTokenProcessorProvider, this.loggingInterceptorProvider));
    // Auth Retrofit over the first HttpUrl, the authed client and formGsonProvider; the resource
    // API, its MockRetrofit and the ResourceResponseParser depend on it.
    this.authRetrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitGsonThirdFactory.create(builder.retrofitModule, this.okHttpClientAltProvider, this.authOkHttpClientProvider, this.formGsonProvider));
    this.mockAuthRetrofitProvider = dagger.internal.DoubleCheck.provider(MockRetrofitQuaternaryFactory.create(builder.adioModule, this.authRetrofitProvider, this.networkBehaviorProvider));
    this.mockResourceApiProvider = dagger.internal.DoubleCheck.provider(MockResourceApiFactory.create(builder.adioModule, this.mockAuthRetrofitProvider));
    this.resourceApiProvider = dagger.internal.DoubleCheck.provider(ResourceApiFactory.create(builder.adioModule, this.authRetrofitProvider, this.flagProvider, this.mockResourceApiProvider));
    this.resourceFetcherProvider = ResourceServiceFactory.create(builder.deviceModule, this.resourceApiProvider);
    // Each of these ten injectors takes resourceFetcherProvider as its only input.
    this.serviceFieldWidgetInjector = ServiceFieldInjector.create(this.resourceFetcherProvider);
    this.hierarchySelectorWidgetInjector = HierarchySelectorWidgetMembersInjector.create(this.resourceFetcherProvider);
    this.formElementWidgetMapInjector = FormElementWidgetMapInjector.create(this.resourceFetcherProvider);
    this.absHierarchySelectorInjector = AbsHierarchySelectorMembersInjector.create(this.resourceFetcherProvider);
    this.multipleCheckboxInjector = FormElementWidgetMultipleCheckboxInjector.create(this.resourceFetcherProvider);
    this.phoneNumberControlInjector = FormElementWidgetPhoneNumberControlInjector.create(this.resourceFetcherProvider);
    this.priceWidgetInjector = PriceMembersInjector.create(this.resourceFetcherProvider);
    this.radioGroupInjector = RadioGroupMembersInjector.create(this.resourceFetcherProvider);
    this.priceRangeWidgetInjector = PriceRangeMembersInjector.create(this.resourceFetcherProvider);
    this.selectWidgetInjector = SelectMembersInjector.create(this.resourceFetcherProvider);
    // This client is built from authModule, an AppModule, rather than from cacheModule like the
    // other OkHttpClient clients. None of the header, auth or logging providers passed to those
    // clients is given to it. picassoProvider, adGalleryProvider and appProvider use it.
    this.imageOkHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.authModule, this.applicationProvider, this.appConfigProvider));
    this.picassoProvider = dagger.internal.DoubleCheck.provider(PicassoFactory.create(builder.picassoModule, this.applicationProvider, this.imageOkHttpClientProvider));
    this.imageGalleryInjector = ImageGalleryActivityMembersInjector.create(this.picassoProvider);
    // Both presenters from productsModule are unscoped and take no input beyond the module.
    this.imageEditingPresenterProvider = ImageEditorFactory.create(builder.productsModule);
    this.imageEditingInjector = ImageEditingActivityMembersInjector.create(this.imageEditingPresenterProvider, this.appConfigProvider);
    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonAltFactory.create(builder.jsonModule));
    this.formInjector = FormElementMapAdapter_MembersInjector.create(this.gsonProvider);
    this.multiCropPresenterProvider = MulticropEditorFactory.create(builder.productsModule);
    this.multiCropInjector = ImageMultiCropActivity_MembersInjector.create(this.picassoProvider, this.multiCropPresenterProvider);
    this.stringPreferenceProvider2 = dagger.internal.DoubleCheck.provider(TertiaryStringPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider));
    this.utilsProvider = dagger.internal.DoubleCheck.provider(UtilsProviderFactory.create(builder.dataModule, this.appConfigProvider));
    // Reads sessionManagerProvider and resourceApiProvider, so it must follow both the auth chain
    // and the resource API.
    this.adsProvider = dagger.internal.DoubleCheck.provider(SessionStoreFactory.create(builder.deviceModule, this.sessionManagerProvider, this.resourceApiProvider, this.stringPreferenceProvider2, this.utilsProvider, this.appInfoProvider));
    // Landing-page chain from dateModule: analytics tracker and audience tracker, combined into a
    // TrackingDispatcher, which the unscoped presenter then takes with the RxBus.
    this.landingPageRepoProvider = dagger.internal.DoubleCheck.provider(ResourceStrategyFactory.create(builder.dateModule, this.contextProvider, this.appConfigProvider, this.adsProvider));
    this.landingPageCacheProvider = dagger.internal.DoubleCheck.provider(StorageStrategyFactory.create(builder.dateModule, this.contextProvider, this.appConfigProvider));
    this.landingPageApiProvider = dagger.internal.DoubleCheck.provider(CoreFactory.create(builder.dateModule, this.landingPageRepoProvider, this.landingPageCacheProvider));
    this.landingPagePresenterProvider = LandingPageFactory.create(builder.productsModule, this.appInfoProvider, this.landingPageApiProvider);
    this.landingPageInjector = LandingPageActivityMembersInjector.create(this.landingPagePresenterProvider, this.picassoProvider);
    // Jackson side: both deserializers are built first, then the scoped ObjectMapper from the two
    // of them, then two converter factories from that mapper.
    this.formsProvider = dagger.internal.DoubleCheck.provider(FormDataFactory.create(builder.categoriesModule, this.formElementFactoryProvider));
    this.objectMapperProvider = ObjectMapperFactory.create(builder.bitmapModule);
    this.adResultsProvider = dagger.internal.DoubleCheck.provider(AdResultsFactory.create(builder.categoriesModule, this.objectMapperProvider));
    this.objectMapperProvider2 = dagger.internal.DoubleCheck.provider(AdioObjectMapperFactory.create(builder.bitmapModule, this.formsProvider, this.adResultsProvider));
    this.jsonApiConverterProvider = dagger.internal.DoubleCheck.provider(JsonApiConverterAltFactory.create(builder.adsModule, this.objectMapperProvider2));
    this.jsonRetrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitJsonApiAltFactory.create(builder.retrofitModule, this.okHttpClientAltProvider, this.authOkHttpClientProvider, this.jsonApiConverterProvider));
    this.jsonMockRetrofitProvider = dagger.internal.DoubleCheck.provider(MockRetrofitTertiaryFactory.create(builder.adioModule, this.jsonRetrofitProvider, this.networkBehaviorProvider));
    this.mockJsonBackendProvider = dagger.internal.DoubleCheck.provider(MockDataSourceFactory.create(builder.adioModule));
    // The mock JSON resource API takes both the JSON MockRetrofit and the shared MockDataProvider.
    this.mockJsonResourceApiProvider = dagger.internal.DoubleCheck.provider(MockJsonResourceApiFactory.create(builder.adioModule, this.jsonMockRetrofitProvider, this.mockJsonBackendProvider));
    this.jsonResourceApiProvider = dagger.internal.DoubleCheck.provider(JsonResourceApiFactory.create(builder.adioModule, this.jsonRetrofitProvider, this.flagProvider, this.mockJsonResourceApiProvider));
    this.formAdapterProvider = dagger.internal.DoubleCheck.provider(JsonFormFactory.create(builder.deviceModule, this.jsonResourceApiProvider));
    this.formAdapterProvider2 = dagger.internal.DoubleCheck.provider(FormCollectorFactory.create(builder.deviceModule, this.resourceApiProvider));
    this.formViewInjector = FormElementWidgetMembersInjector.create(this.formAdapterProvider, this.formAdapterProvider2);
    this.commonDataProvider = dagger.internal.DoubleCheck.provider(ResourcesWrapperFactory.create(builder.deviceModule, this.resourcesProvider));
    // Unscoped use case built from the resource API, the user session manager and the analytics
    // tracker.
    this.dataCoordinatorProvider = AdPermissionUseCaseFactory.create(dagger.a.c_2.a(), this.resourceApiProvider, this.adsProvider, this.commonDataProvider);
    this.dataStoreProvider = ProcessingItemFactory.create(builder.productsModule, this.dataCoordinatorProvider);
    this.commonStoreProvider = dagger.internal.DoubleCheck.provider(ContextStoreFactory.create(builder.deviceModule, this.contextProvider));
    this.commonStoreProvider2 = dagger.internal.DoubleCheck.provider(ConstantsFactory.create(builder.deviceModule));
    this.jsonApiConverterProvider2 = dagger.internal.DoubleCheck.provider(JsonApiConverterFactory.create(builder.adsModule, this.objectMapperProvider2));
    // formsRetrofitProvider is the last core field, and initializeFeatureProviders begins with the
    // browse form API, which reads it.
    this.formsRetrofitProvider = dagger.internal.DoubleCheck.provider(RetrofitJsonApiFactory.create(builder.retrofitModule, this.okHttpClientAltProvider, this.authOkHttpClientProvider, this.jsonApiConverterProvider2));
  }

  /**
   * Continues the same dependency order over fields set by initializeCoreProviders; running it
   * first would hand null providers to nearly every factory here.
   */
  private void initializeFeatureProviders(final Builder builder) {
    this.mockBrowseFormApiProvider = dagger.internal.DoubleCheck.provider(MockBrowseFormResourceApiFactory.create(builder.adioModule, this.jsonMockRetrofitProvider, this.mockJsonBackendProvider));
    // Selected under flagProvider between formsRetrofitProvider and its mock; the mock above is
    // built on jsonMockRetrofitProvider, since no MockRetrofit wraps formsRetrofitProvider.
    this.browseFormApiProvider = dagger.internal.DoubleCheck.provider(BrowseFormResourceApiFactory.create(builder.adioModule, this.formsRetrofitProvider, this.flagProvider, this.mockBrowseFormApiProvider));
    // FormElementConverter and then FormBuilder over it, both from browseModule2, a
    // FormElementModule.
    this.formsCoreProvider = dagger.internal.DoubleCheck.provider(FormsListFactory.create(builder.browseModule2));
    this.formsCoreProvider2 = dagger.internal.DoubleCheck.provider(FormSchemaFactory.create(builder.browseModule2, this.formsCoreProvider));
    // Besides preferenceFactoryProvider, this needs commonDataProvider. getInitialQuery and the
    // browse subcomponent's stringSource both return it.
    this.searchPreferenceProvider = dagger.internal.DoubleCheck.provider(ServerUrlPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider, this.commonDataProvider));
    // Needs the browse form API, the user session manager, FormBuilder and the search preference,
    // so all four come first.
    this.formsRepositoryProvider = dagger.internal.DoubleCheck.provider(FormProviderFactory.create(builder.deviceModule, this.browseFormApiProvider, this.adsProvider, this.formsCoreProvider2, this.searchPreferenceProvider));
    this.fontLoaderProvider = dagger.internal.DoubleCheck.provider(SchedulerProviderFactory.create(builder.uiModule));
    this.fontCacheProvider = dagger.internal.DoubleCheck.provider(UiSchedulerProviderFactory.create(builder.uiModule));
    // SubmitFormUseCase is unscoped; the scoped AdioSdk receives this provider.
    this.searchProvider = SearchProviderFactory.create(builder.deviceModule, this.formsRepositoryProvider, this.fontLoaderProvider, this.fontCacheProvider);
    this.appProvider = dagger.internal.DoubleCheck.provider(AdioFactory.create(builder.appModule, this.applicationProvider, this.imageOkHttpClientProvider, this.searchProvider));
    this.savedAdsProvider = dagger.internal.DoubleCheck.provider(SavedAdsFactory.create(builder.deviceModule, this.jsonResourceApiProvider));
    this.categoriesProvider = dagger.internal.DoubleCheck.provider(CategoriesFactory.create(builder.deviceModule, this.jsonResourceApiProvider));
    this.stringPreferenceProvider3 = dagger.internal.DoubleCheck.provider(SecondaryStringPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider));
    // Category map cache over the JSON resource API, its own Preference<String> and
    // formGsonProvider.
    this.preferencesProvider = dagger.internal.DoubleCheck.provider(ResourceStoreFactory.create(builder.dateModule, this.jsonResourceApiProvider, this.stringPreferenceProvider3, this.formGsonProvider));
    // The Kerber config takes both HttpUrl providers, in the order okHttpClient2Provider then
    // okHttpClientAltProvider. Swapping them still compiles.
    this.kerberProvider = dagger.internal.DoubleCheck.provider(KerberConfigFactory.create(builder.loginModule, this.appConfigProvider, this.okHttpClient2Provider, this.okHttpClientAltProvider));
    // The Kerber client takes Context and the config above; the LoginHolder then adds the
    // analytics tracker.
    this.kerberSessionProvider = dagger.internal.DoubleCheck.provider(KerberClientFactory.create(builder.loginModule, this.contextProvider, this.kerberProvider));
    this.loginProvider = dagger.internal.DoubleCheck.provider(LoginHolderFactory.create(builder.loginModule, this.kerberSessionProvider, this.commonDataProvider));
    this.userProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(builder.serviceModule, this.authRetrofitProvider));
    this.facebookProvider = dagger.internal.DoubleCheck.provider(FacebookSdkFactory.create(builder.loginModule));
    // CookieSource comes from the resource API, with no link to the CookieDispatcher.
    this.authTokenProvider = dagger.internal.DoubleCheck.provider(AuthStoreFactory.create(builder.deviceModule, this.resourceApiProvider));
    this.stringProvider = dagger.internal.DoubleCheck.provider(StringFactory.create(builder.appModule));
    // ImageSaver built from AppConfig and the image client.
    this.adGalleryProvider = dagger.internal.DoubleCheck.provider(GalleryFactory.create(builder.picassoModule, this.appConfigProvider, this.imageOkHttpClientProvider));
    this.searchPreferenceProvider2 = dagger.internal.DoubleCheck.provider(StringPreferenceFactory.create(builder.preferenceModule, this.preferenceFactoryProvider));
    // Uses searchPreferenceProvider2, not the searchPreferenceProvider that getInitialQuery
    // returns.
    this.searchStateProvider = dagger.internal.DoubleCheck.provider(SearchRepositoryFactory.create(builder.preferenceModule, this.formGsonProvider, this.searchPreferenceProvider2));
    // Forms chain: stub cache, then the API selected over jsonRetrofitProvider, the mapper over
    // formsCoreProvider, then the unscoped repository, use case and presenter, each built over the
    // one before.
    this.formsModuleProvider = dagger.internal.DoubleCheck.provider(FormModuleCacheFactory.create(builder.formsModule));
    this.formsApiProvider = dagger.internal.DoubleCheck.provider(FormModuleApiFactory.create(builder.formsModule, this.jsonRetrofitProvider, this.flagProvider, this.formsModuleProvider));
    this.formsDataProvider = dagger.internal.DoubleCheck.provider(FormModuleMapperFactory.create(builder.formsModule, this.formsCoreProvider));
    this.formsAdapterProvider = FormModuleResourceFactory.create(builder.formsModule, this.formsApiProvider, this.formsDataProvider);
    // The forms use case takes the same scheduler providers as searchProvider.
    this.formsViewProvider = FormModuleProcessorFactory.create(builder.formsModule, this.fontLoaderProvider, this.fontCacheProvider, this.formsAdapterProvider);
    this.formsPresenterProvider = FormModuleBuilderFactory.create(builder.formsModule, this.formsViewProvider);
    this.booleanPreferenceProvider2 = dagger.internal.DoubleCheck.provider(TrackingMigrationFlagFactory.create(builder.dateModule, this.preferenceFactoryProvider));
    // The database comes from preferenceModule, the StorageModule, with Context.
    this.databaseProvider = dagger.internal.DoubleCheck.provider(DatabaseFactory.create(builder.preferenceModule, this.contextProvider));
    // Built over picassoProvider from the core step.
    this.commonCacheProvider = dagger.internal.DoubleCheck.provider(PicassoImageLoaderFactory.create(builder.picassoModule, this.picassoProvider));
    this.commonCacheProvider2 = dagger.internal.DoubleCheck.provider(ImageLoaderSimpleFactory.create(builder.picassoModule));
    // commonCacheProvider3 wraps the Picasso-backed commonCacheProvider. getImageLoader returns
    // commonCacheProvider2 instead, which takes no Picasso input.
    this.commonCacheProvider3 = dagger.internal.DoubleCheck.provider(ImageLoaderFactory.create(builder.picassoModule, this.commonCacheProvider));
    this.dateFormatProvider = dagger.internal.DoubleCheck.provider(DateFormatFactory.create(builder.dataModule));
    this.preferencesProvider2 = dagger.internal.DoubleCheck.provider(DefaultConfigFactory.create(builder.dateModule));
    // Unscoped filter passed with the resource API to the scoped product repository.
    this.productsModuleProvider = ProductFilterFactory.create(builder.deviceModule);
    this.productsProvider = dagger.internal.DoubleCheck.provider(ProductRepositoryFactory.create(builder.deviceModule, this.resourceApiProvider, this.productsModuleProvider));
    // AdresultsFactory is nested inside AdResultsFactory, and is a different factory from the
    // AdResultsFactory behind adResultsProvider; this one builds the SeenAdsDao from the database.
    this.adResultsProvider2 = dagger.internal.DoubleCheck.provider(AdResultsFactory.AdresultsFactory.create(builder.preferenceModule, this.databaseProvider));
  }

  /**
   * The inject methods run no checks of their own; which fields are filled and how null is handled
   * are up to each MembersInjector.
   */
  @Override
  public void injectAdioToolbar(AdioToolbar toolbar) {
    this.toolbarInjector.injectMembers(toolbar);
  }

  @Override
  public void injectFontTextView(FontTextView view) {
    this.fontTextViewInjector.injectMembers(view);
  }

  @Override
  public void injectYoutubeUrlInputWidget(YoutubeUrlInputWidget widget) {
    this.youtubeUrlInputWidgetInjector.injectMembers(widget);
  }

  @Override
  public void injectFontButton(FontButton button) {
    this.fontButtonInjector.injectMembers(button);
  }

  @Override
  public void injectFontEditText(FontEditText editText) {
    this.fontEditTextInjector.injectMembers(editText);
  }

  /**
   * The form widget inject methods from here to injectSelectWidget all draw on
   * resourceFetcherProvider.
   */
  @Override
  public void injectAbsHierarchySelector(FormElementWidgetAbsHierarchySelector selector) {
    this.absHierarchySelectorInjector.injectMembers(selector);
  }

  @Override
  public void injectMultipleCheckbox(FormElementWidgetMultipleCheckbox checkbox) {
    this.multipleCheckboxInjector.injectMembers(checkbox);
  }

  @Override
  public void injectPhoneNumberControl(FormElementWidgetPhoneNumberControl control) {
    this.phoneNumberControlInjector.injectMembers(control);
  }

  @Override
  public void injectPriceWidget(FormElementWidgetPrice price) {
    this.priceWidgetInjector.injectMembers(price);
  }

  @Override
  public void injectRadioGroupWidget(FormElementWidgetRadioGroup group) {
    this.radioGroupInjector.injectMembers(group);
  }

  @Override
  public void injectPriceRangeWidget(FormElementWidgetPriceRange range) {
    this.priceRangeWidgetInjector.injectMembers(range);
  }

  @Override
  public void injectSelectWidget(FormElementWidgetSelect select) {
    this.selectWidgetInjector.injectMembers(select);
  }

  @Override
  public void injectImageGalleryActivity(ImageGalleryActivity activity) {
    this.imageGalleryInjector.injectMembers(activity);
  }

  /**
   * ImageEditingActivity gets the unscoped presenter provider plus the scoped AppConfig.
   */
  @Override
  public void injectImageEditingActivity(ImageEditingActivity activity) {
    this.imageEditingInjector.injectMembers(activity);
  }

  /**
   * Uses gsonProvider, the Gson from jsonModule alone, not the form-aware one that getGson
   * returns.
   */
  @Override
  public void injectFormFragment(FormElementMapAdapter adapter) {
    this.formInjector.injectMembers(adapter);
  }

  /**
   * Gets the shared Picasso and the unscoped multi-crop presenter provider.
   */
  @Override
  public void injectImageMultiCropActivity(ImageMultiCropActivity activity) {
    this.multiCropInjector.injectMembers(activity);
  }

  /**
   * Gets the unscoped landing page presenter provider and the shared Picasso.
   */
  @Override
  public void injectLandingPageActivity(LandingPageActivity activity) {
    this.landingPageInjector.injectMembers(activity);
  }

  /**
   * The form widget factory receives both choice repositories, one over the JSON resource API and
   * one over the resource API.
   */
  @Override
  public void injectFormElementWidgetFactory(FormElementWidgetFactory factory) {
    this.formViewInjector.injectMembers(factory);
  }

  /**
   * Each getter returns provider.get().
   */
  @Override
  public Context getContext() {
    return this.contextProvider.get();
  }

  @Override
  public AppConfig getAppConfig() {
    // Scoped: two getAppConfig calls return the same object, because appConfigProvider is wrapped
    // in DoubleCheck.
    return this.appConfigProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.resources.AnalyticsTracker getAnalyticsTracker() {
    // Returns the Resources-backed tracker from commonDataProvider, not the analytics-package
    // tracker used for landing pages.
    return this.commonDataProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.resources.AdResourceProvider getAdResourceProvider() {
    return this.commonStoreProvider.get();
  }

  /**
   * Two SessionManager types exist: this returns the auth-package one, and getSessionManager
   * returns the user-package one from adsProvider, which is built from this one.
   */
  @Override
  public SessionManager getAuthSessionManager() {
    return this.sessionManagerProvider.get();
  }

  @Override
  public com.welvenor.android.adio.user.SessionManager getSessionManager() {
    return this.adsProvider.get();
  }

  @Override
  public DeviceRegistrar getDeviceRegistrar() {
    return this.deviceInfoProvider.get();
  }

  @Override
  public ResourceApi getResourceApi() {
    // Returns the scoped API selected under flagProvider, the same instance that the choices
    // loader, session store and product repository are handed.
    return this.resourceApiProvider.get();
  }

  @Override
  public JSONResourceApi getJsonResourceApi() {
    return this.jsonResourceApiProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.RxBus getRxBus() {
    return this.appInfoProvider.get();
  }

  @Override
  public Application getApplication() {
    return this.applicationProvider.get();
  }

  @Override
  public com.squareup.picasso.Picasso getPicasso() {
    return this.picassoProvider.get();
  }

  /**
   * Returns formGsonProvider, the Gson built around FormElementFactory; neither gsonBaseProvider
   * nor gsonProvider is returned by any getter.
   */
  @Override
  public com.google.gson.Gson getGson() {
    return this.formGsonProvider.get();
  }

  @Override
  public UiCallback getUiCallback() {
    return this.utilsProvider.get();
  }

  @Override
  public TokenAuthenticator getTokenAuthenticator() {
    return this.authManagerProvider.get();
  }

  @Override
  public com.welvenor.android.adio.browse.categories.CategoryRepository getCategoryRepository() {
    return this.categoriesProvider.get();
  }

  @Override
  public com.welvenor.android.adio.category.TrackingDispatcher getTrackingDispatcher() {
    return this.landingPageApiProvider.get();
  }

  @Override
  public com.welvenor.android.adio.category.CategoryMapCache getCategoryMapCache() {
    return this.preferencesProvider.get();
  }

  @Override
  public ErrorResponseParser getErrorResponseParser() {
    return this.tokenStoreProvider.get();
  }

  @Override
  public ResourceResponseParser getResourceResponseParser() {
    return this.userProvider.get();
  }

  /**
   * Returns the Retrofit over the second HttpUrl and the auth client; the device, auth and
   * JSON:API Retrofits have no getter.
   */
  @Override
  public Retrofit getRetrofit() {
    return this.gsonRetrofitProvider.get();
  }

  /**
   * stringProvider is the app identifier from AppModule2, the graph's plain String binding.
   */
  @Override
  public String getAppName() {
    return this.stringProvider.get();
  }

  @Override
  public com.facebook.CallbackManager getFacebookSdk() {
    return this.facebookProvider.get();
  }

  @Override
  public com.welvenor.android.adio.service.auth.cookie.CookieDispatcher getCookieDispatcher() {
    return this.authTokenStoreProvider.get();
  }

  @Override
  public com.welvenor.android.adio.service.auth.cookie.CookieSource getCookieSource() {
    return this.authTokenProvider.get();
  }

  @Override
  public com.welvenor.android.adio.ads.gallery.ImageSaver getImageSaver() {
    return this.adGalleryProvider.get();
  }

  @Override
  public com.welvenor.android.adio.browse.search.SearchHistoryStorage getSearchHistoryStorage() {
    return this.searchStateProvider.get();
  }

  @Override
  public com.welvenor.android.adio.forms.FormContract.FormPresenter getFormPresenter() {
    // Each call can yield a new presenter, since the presenter, use case and repository providers
    // under it are unscoped.
    return this.formsPresenterProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.scheduler.SchedulerProvider getSchedulerProvider() {
    return this.fontLoaderProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.scheduler.UiSchedulerProvider getUiSchedulerProvider() {
    return this.fontCacheProvider.get();
  }

  @Override
  public com.f2prateek.rx.preferences2.Preference<String> getInitialQuery() {
    return this.searchPreferenceProvider.get();
  }

  @Override
  public com.welvenor.android.adio.common.image.ImageLoader getImageLoader() {
    return this.commonCacheProvider2.get();
  }

  @Override
  public com.welvenor.android.adio.category.ScreenTracker getScreenTracker() {
    return this.preferencesProvider2.get();
  }

  @Override
  public ProductRepository getProductRepository() {
    // Scoped repository over the resource API and the unscoped filter.
    return this.productsProvider.get();
  }

  /**
   * Each call builds a new BrowseComponentImpl with its own BrowseHolder cache, while every other
   * entry it exposes is the outer shared instance; two calls give two different BrowseHolders but
   * the same JSONResourceApi.
   */
  @Override
  public BrowseComponent createBrowseComponent(final BrowseModule browseModule) {
    return new DaggerAdioComponent.BrowseComponentImpl(browseModule);
  }

  /**
   * An inner, non-static class, so its methods can read the outer provider fields through
   * DaggerAdioComponent.this.
   */
  private final class BrowseComponentImpl implements BrowseComponent {
    private final BrowseModule browseModule;
    private Provider<BrowseHolder> categoryProvider;

    private BrowseComponentImpl(BrowseModule browseModule) {
      // A null module fails here with a NullPointerException from checkNotNull, before initialize
      // runs.
      this.browseModule = dagger.internal.Preconditions.checkNotNull(browseModule);

      initialize();
    }

    private void initialize() {
      // The only binding this subcomponent owns; it is scoped per subcomponent instance, so there
      // is one BrowseHolder per createBrowseComponent call.
      this.categoryProvider = dagger.internal.DoubleCheck.provider(BrowseModuleProvideBrowseHolderFactory.create(this.browseModule));
    }

    @Override
    public BrowseHolder browseHolder() {
      return this.categoryProvider.get();
    }

    @Override
    public AdResourceProvider adResourceProvider() {
      // The remaining methods delegate to outer fields, all of them DoubleCheck-wrapped, so each
      // returns the instance the whole component shares.
      return DaggerAdioComponent.this.commonStoreProvider.get();
    }

    @Override
    public IconProvider iconProvider() {
      return DaggerAdioComponent.this.commonStoreProvider2.get();
    }

    @Override
    public JSONResourceApi jsonResourceApi() {
      return DaggerAdioComponent.this.jsonResourceApiProvider.get();
    }

    @Override
    public SavedAdsDataSource savedAdsDataSource() {
      return DaggerAdioComponent.this.savedAdsProvider.get();
    }

    @Override
    public SchedulerProvider schedulerProvider() {
      return DaggerAdioComponent.this.fontLoaderProvider.get();
    }

    @Override
    public UiSchedulerProvider uiSchedulerProvider() {
      return DaggerAdioComponent.this.fontCacheProvider.get();
    }

    @Override
    public FormLoader formLoader() {
      return DaggerAdioComponent.this.formsRepositoryProvider.get();
    }

    @Override
    public RxBus rxBus() {
      return DaggerAdioComponent.this.appInfoProvider.get();
    }

    @Override
    public com.welvenor.android.adio.user.SessionManager sessionManager() {
      return DaggerAdioComponent.this.adsProvider.get();
    }

    @Override
    public com.f2prateek.rx.preferences2.Preference<String> stringSource() {
      return DaggerAdioComponent.this.searchPreferenceProvider.get();
    }

    @Override
    public TrackingDispatcher trackingDispatcher() {
      return DaggerAdioComponent.this.landingPageApiProvider.get();
    }

    @Override
    public SeenAdsDao seenAdsDao() {
      // SeenAdsDao over the database, reachable from the outer component only through this method.
      return DaggerAdioComponent.this.adResultsProvider2.get();
    }

    @Override
    public CategoryMapCache categoryMapCache() {
      return DaggerAdioComponent.this.preferencesProvider.get();
    }

    @Override
    public DateFormat dateFormat() {
      return DaggerAdioComponent.this.dateFormatProvider.get();
    }

    @Override
    public AppConfig appConfig() {
      return DaggerAdioComponent.this.appConfigProvider.get();
    }
  }

  /**
   * Holds one module per field. Only androidModule and appModule2 have setters, so build creates
   * every other module with its no-argument constructor. Field names do not follow module types:
   * networkModule holds the AndroidModule and appModule holds the AppModule2.
   */
  public static final class Builder {
    private GsonModule jsonModule;
    private StorageModule preferenceModule;
    private ServiceModule deviceModule;
    private ServicesModule dateModule;
    private CoreModule dataModule;
    private com.welvenor.android.adio.forms.FormModule formsModule;
    private FormElementModule browseModule2;
    private AdioNetworkModule cacheModule;
    /**
     * Holds an AuthModule; its only use is the String in serverUrlProvider.
     */
    private AuthModule imageModule;
    private JsonApiModule adsModule;
    private ApiModule adioModule;
    private AndroidModule networkModule;
    private ProcessingModule productsModule;
    private ImageModule picassoModule;
    private ObjectMapperModule bitmapModule;
    private DeserializerModule categoriesModule;
    private BaseUrlModule storageModule;
    private ServiceModule2 serviceModule;
    private CommonModule uiModule;
    private AppModule2 appModule;
    private com.welvenor.android.adio.login.LoginModule loginModule;
    /**
     * Holds an AppModule, a different type from the AppModule2 in appModule; it supplies the
     * CookieDispatcher and the image client.
     */
    private AppModule authModule;
    private RetrofitModule retrofitModule;

    private Builder() {
    }

    /**
     * A second build on the same builder creates another component with its own caches, but that
     * component reuses the module objects that the first build stored in these fields.
     */
    public AppComponent build() {
      // the app and Android modules must be supplied; every other module is created here when unset
      if(this.appModule == null) {
        // The message names the module class, for example AppModule2's canonical name followed by
        // " must be set".
        throw new IllegalStateException(AppModule2.class.getCanonicalName() + " must be set");
      }
      if(this.networkModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if(this.dataModule == null) {
        this.dataModule = new CoreModule();
      }
      if(this.adioModule == null) {
        this.adioModule = new ApiModule();
      }
      if(this.storageModule == null) {
        this.storageModule = new BaseUrlModule();
      }
      if(this.cacheModule == null) {
        this.cacheModule = new AdioNetworkModule();
      }
      if(this.jsonModule == null) {
        this.jsonModule = new GsonModule();
      }
      if(this.categoriesModule == null) {
        this.categoriesModule = new DeserializerModule();
      }
      if(this.retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      if(this.preferenceModule == null) {
        this.preferenceModule = new StorageModule();
      }
      if(this.serviceModule == null) {
        this.serviceModule = new ServiceModule2();
      }
      if(this.imageModule == null) {
        this.imageModule = new AuthModule();
      }
      if(this.deviceModule == null) {
        this.deviceModule = new ServiceModule();
      }
      if(this.authModule == null) {
        this.authModule = new AppModule();
      }
      if(this.picassoModule == null) {
        this.picassoModule = new ImageModule();
      }
      if(this.productsModule == null) {
        this.productsModule = new ProcessingModule();
      }
      if(this.dateModule == null) {
        this.dateModule = new ServicesModule();
      }
      if(this.bitmapModule == null) {
        this.bitmapModule = new ObjectMapperModule();
      }
      if(this.adsModule == null) {
        this.adsModule = new JsonApiModule();
      }
      if(this.browseModule2 == null) {
        this.browseModule2 = new FormElementModule();
      }
      if(this.uiModule == null) {
        this.uiModule = new CommonModule();
      }
      if(this.loginModule == null) {
        this.loginModule = new com.welvenor.android.adio.login.LoginModule();
      }
      if(this.formsModule == null) {
        this.formsModule = new com.welvenor.android.adio.forms.FormModule();
      }

      // The constructor reads the builder's fields directly, so every module must be set by this
      // point.
      return new DaggerAdioComponent(this);
    }

    /**
     * checkNotNull rejects null at the setter, so build's null check fails only when this setter
     * was never called.
     */
    public Builder androidModule(final AndroidModule androidModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(androidModule);

      return this;
    }

    /**
     * Same rule as androidModule: null is rejected here, and the value is stored in the appModule
     * field.
     */
    public Builder appModule2(final AppModule2 module) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(module);

      return this;
    }
  }
}
