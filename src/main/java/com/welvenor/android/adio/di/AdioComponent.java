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
import com.welvenor.android.adio.common.storage.DeviceStorage;
import com.welvenor.android.adio.common.storage.UserPreferences;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.core.CacheManager;
import com.welvenor.android.adio.core.CacheStore;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.forms.FormElementMapAdapter;
import com.welvenor.android.adio.forms.FormPresenter;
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
import com.welvenor.android.adio.user.UserDataCache;
import com.welvenor.android.adio.utils.UiCallback;
import com.welvenor.android.adio.utils.ui.FontButton;
import com.welvenor.android.adio.utils.ui.FontEditText;
import com.welvenor.android.adio.utils.ui.FontTextView;

import retrofit2.Retrofit;

/**
 * Graph entry points: the inject methods fill fields on the given activities, views and widgets,
 * and the getters expose bindings to code outside the graph.
 */
public interface AdioComponent {
  /**
   * Returns a BrowseComponent built with the given BrowseModule on top of this graph.
   */
  BrowseComponent createBrowseComponent(BrowseModule module);

  /**
   * Each inject method injects members of its declared type and that type's supertypes only;
   * fields declared only in a subclass are left unset.
   */
  void injectImageEditingActivity(ImageEditingActivity target);

  void injectImageGalleryActivity(ImageGalleryActivity target);

  void injectImageMultiCropActivity(ImageMultiCropActivity target);

  void injectLandingPageActivity(LandingPageActivity target);

  void injectAdioToolbar(AdioToolbar target);

  void injectFormFragment(FormElementMapAdapter target);

  void injectFormWidgetBinder(FormElementWidgetFactory target);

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
   * Each getter returns whatever the graph binds for its return type and qualifier; the method
   * name plays no part in which binding is chosen.
   */
  Context getContext();

  AppConfig getApplicationComponent();

  DeviceStorage getDeviceStorage();

  UserPreferences getPreferences();

  SessionManager getAuthSession();

  UserDataCache getDataCache();

  DeviceRegistrar getDeviceInfo();

  ResourceApi getResourceApi();

  JSONResourceApi getJsonResourceApi();

  RxBus getCommonSettings();

  Application getApplication();

  /**
   * The Picasso type is written with its full package name and is the same binding PicassoFactory
   * builds.
   */
  com.squareup.picasso.s getPicasso();

  /**
   * The full package name is needed because another type with the same simple name is returned
   * further down.
   */
  com.google.gson.f_2 getGson();

  UiCallback getUtils();

  TokenAuthenticator getAuthManager();

  CategoryRepository getCategoriesBrowser();

  CacheManager getCacheManager();

  CacheStore getCacheStore();

  ErrorResponseParser getAuthService();

  ResourceResponseParser getService();

  Retrofit getRetrofit();

  /**
   * This returns the plain, unqualified String binding, whatever supplies it.
   */
  String getBaseUrl();

  /**
   * The full package name keeps this apart from the Gson type of the same simple name.
   */
  com.facebook.f_2 getFacebookSdk();

  CookieDispatcher getAuthAccount();

  CookieSource getAuthAccountStore();

  ImageSaver getGallery();

  SearchHistoryStorage getBrowseSearch();

  FormPresenter getFormRenderer();

  SchedulerProvider getFormatter();

  UiSchedulerProvider getValidator();

  com.d.a.a.e_2<String> getStringOptional();

  ImageLoader getCommonAdapter();

  ScreenTracker getCacheEntries();

  ProductRepository getProductsRepository();
}
