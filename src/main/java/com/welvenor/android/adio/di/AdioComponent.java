/*
 * Declares what the app's object graph offers its callers. Its void inject methods fill in
 * dependencies on objects the caller already holds, such as activities, the toolbar, form widgets
 * and font-styled views. One method builds a BrowseComponent from a caller-supplied BrowseModule.
 * Getters hand out shared services for networking, parsing, sessions, scheduling, images and
 * tracking. A screen or widget can reach only what these signatures expose, so any new dependency
 * must show up here as an inject method or a getter.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.Context;

import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingActivity;
import com.welvenor.android.adio.adprocessing.images.editing.ImageGalleryActivity;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropActivity;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPageActivity;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.ads.gallery.ImageSaver;
import com.welvenor.android.adio.browse.BrowseComponent;
import com.welvenor.android.adio.browse.BrowseModule;
import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.browse.search.SearchHistoryStorage;
import com.welvenor.android.adio.common.AdioToolbar;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.image.ImageLoader;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.forms.FormElementMapAdapter;
import com.welvenor.android.adio.forms.FormContract;
import com.welvenor.android.adio.forms.view.widgets.FormElementWidgetFactory;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetAbsHierarchySelector;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetMultipleCheckbox;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPhoneNumberControl;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPrice;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetPriceRange;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetRadioGroup;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetSelect;
import com.welvenor.android.adio.forms.widgets.YoutubeUrlInputWidget;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceResponseParser;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.SessionManager;
import com.welvenor.android.adio.service.auth.TokenAuthenticator;
import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.utils.UiCallback;
import com.welvenor.android.adio.utils.ui.FontButton;
import com.welvenor.android.adio.utils.ui.FontEditText;
import com.welvenor.android.adio.utils.ui.FontTextView;

import retrofit2.Retrofit;

public interface AdioComponent {
  /**
   * Each call is given its own BrowseModule instance, so different callers can get
   * BrowseComponents set up with different module inputs.
   */
  BrowseComponent createBrowseComponent(BrowseModule module);

  /**
   * Inject methods return nothing and act on the instance passed in, so the target must already
   * exist and its injected members are only usable after the call returns.
   */
  void injectImageEditingActivity(ImageEditingActivity target);

  void injectImageGalleryActivity(ImageGalleryActivity target);

  void injectImageMultiCropActivity(ImageMultiCropActivity target);

  void injectLandingPageActivity(LandingPageActivity target);

  void injectAdioToolbar(AdioToolbar target);

  /**
   * Takes a FormElementMapAdapter. The parameter type, not the method name, decides what can be
   * passed.
   */
  void injectFormFragment(FormElementMapAdapter target);

  void injectFormElementWidgetFactory(FormElementWidgetFactory target);

  void injectAbsHierarchySelector(FormElementWidgetAbsHierarchySelector target);

  void injectMultipleCheckbox(FormElementWidgetMultipleCheckbox target);

  void injectPhoneNumberControl(FormElementWidgetPhoneNumberControl target);

  void injectPriceWidget(FormElementWidgetPrice target);

  void injectPriceRangeWidget(FormElementWidgetPriceRange target);

  void injectRadioGroupWidget(FormElementWidgetRadioGroup target);

  void injectSelectWidget(FormElementWidgetSelect target);

  void injectYoutubeUrlInputWidget(YoutubeUrlInputWidget target);

  void injectFontButton(FontButton target);

  void injectFontEditText(FontEditText target);

  void injectFontTextView(FontTextView target);

  /**
   * Context and Application have separate getters, so a caller asks for the type it needs instead
   * of casting.
   */
  Context getContext();

  AppConfig getAppConfig();

  AnalyticsTracker getAnalyticsTracker();

  AdResourceProvider getAdResourceProvider();

  /**
   * Returns the SessionManager from the service.auth package. The one from the user package comes
   * from getSessionManager. The two share a simple name, which is why that one is written fully
   * qualified.
   */
  SessionManager getAuthSessionManager();

  com.welvenor.android.adio.user.SessionManager getSessionManager();

  DeviceRegistrar getDeviceRegistrar();

  ResourceApi getResourceApi();

  JSONResourceApi getJsonResourceApi();

  RxBus getRxBus();

  Application getApplication();

  /**
   * Picasso, Gson, the Facebook CallbackManager and the rx-preferences Preference are not
   * imported, so they are written with full package names.
   */
  com.squareup.picasso.Picasso getPicasso();

  com.google.gson.Gson getGson();

  UiCallback getUiCallback();

  TokenAuthenticator getTokenAuthenticator();

  CategoryRepository getCategoryRepository();

  TrackingDispatcher getTrackingDispatcher();

  CategoryMapCache getCategoryMapCache();

  ErrorResponseParser getErrorResponseParser();

  ResourceResponseParser getResourceResponseParser();

  Retrofit getRetrofit();

  String getAppName();

  /**
   * Returns a Facebook CallbackManager. Callers forward activity results to it so that callbacks
   * registered with it fire.
   */
  com.facebook.CallbackManager getFacebookSdk();

  CookieDispatcher getCookieDispatcher();

  CookieSource getCookieSource();

  ImageSaver getImageSaver();

  SearchHistoryStorage getSearchHistoryStorage();

  /**
   * Typed by the FormContract interface, so callers depend on the contract rather than on a
   * concrete presenter class.
   */
  FormContract.FormPresenter getFormPresenter();

  /**
   * A general and a UI scheduler provider are exposed as separate types, so callers choose by
   * type.
   */
  SchedulerProvider getSchedulerProvider();

  UiSchedulerProvider getUiSchedulerProvider();

  /**
   * Returns a stored String preference that callers can read, write or observe, not a fixed value.
   */
  com.f2prateek.rx.preferences2.Preference<String> getInitialQuery();

  ImageLoader getImageLoader();

  ScreenTracker getScreenTracker();

  ProductRepository getProductRepository();
}
