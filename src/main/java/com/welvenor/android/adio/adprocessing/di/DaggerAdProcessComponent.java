/*
 * Builds and holds the object graph for the ad-processing screens: the Builder collects a required
 * AppComponent and three modules, and the private constructor runs initialize, which creates every
 * Provider in dependency order. Objects owned by the wider app come in through small adapter
 * classes that call an AppComponent getter on each get() and reject null. Many providers are
 * wrapped in DoubleCheck, so one instance per component is shared by everything that depends on
 * them; the AdProcessState provider is one of these and reaches most presenters and navigators.
 * Each inject overload then hands a screen or widget to the MembersInjector built for it.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.adprocessing.AdProcessActivity;
import com.welvenor.android.adio.adprocessing.AdProcessActivityMembersInjector;
import com.welvenor.android.adio.adprocessing.AdProcessPresenter;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.AdEditNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdRenewNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdSubmitNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.categories.CategoriesFragment;
import com.welvenor.android.adio.adprocessing.categories.CategoriesFragmentMembersInjector;
import com.welvenor.android.adio.adprocessing.categories.CategoriesPresenter;
import com.welvenor.android.adio.adprocessing.categories.CategoriesRepository;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedFragment;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedFragmentMembersInjector;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedPresenter;
import com.welvenor.android.adio.adprocessing.form.FormFragment;
import com.welvenor.android.adio.adprocessing.form.FormFragmentMembersInjector;
import com.welvenor.android.adio.adprocessing.form.FormPresenter;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.ImageUploadFragment;
import com.welvenor.android.adio.adprocessing.images.ImageUploadFragmentMembersInjector;
import com.welvenor.android.adio.adprocessing.images.ImageUploadView;
import com.welvenor.android.adio.adprocessing.paymentmessage.GetLowestProductPriceUseCase;
import com.welvenor.android.adio.adprocessing.paymentmessage.GetLowestProductPriceUseCase_Factory;
import com.welvenor.android.adio.adprocessing.paymentmessage.PaymentMessageFragment;
import com.welvenor.android.adio.adprocessing.paymentmessage.PaymentMessageFragment_MembersInjector;
import com.welvenor.android.adio.adprocessing.paymentmessage.PaymentMessageModule;
import com.welvenor.android.adio.adprocessing.paymentmessage.PresenterImpl_Factory;
import com.welvenor.android.adio.adprocessing.paymentmessage.PriceFormatter_Factory;
import com.welvenor.android.adio.adprocessing.paymentmessage.PriceHighlighter;
import com.welvenor.android.adio.adprocessing.paymentmessage.ProductPriceComparator;
import com.welvenor.android.adio.adprocessing.paymentmessage.ProductPriceComparator_Factory;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionFragment;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionModule;
import com.welvenor.android.adio.adprocessing.photorecognition.PresenterMembersInjector;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionContract;
import com.welvenor.android.adio.adprocessing.photorecognition.ProvidePresenterFactory;
import com.welvenor.android.adio.adprocessing.photorecognition.ProvideRepositoryFactory;
import com.welvenor.android.adio.adprocessing.photorecognition.ProvideSuggestCategoriesUseCaseFactory;
import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategoriesRepository;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsFragment;
import com.welvenor.android.adio.adprocessing.products.ProductsFragment_MembersInjector;
import com.welvenor.android.adio.adprocessing.products.ProductsPresenter;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetGallery;
import com.welvenor.android.adio.forms.widgets.FormElementWidgetImageGallery;
import com.welvenor.android.adio.forms.widgets.GalleryMembersInjector;
import com.welvenor.android.adio.forms.widgets.GroundPlanGalleryMembersInjector;
import com.welvenor.android.adio.forms.widgets.GroundPlanGalleryWidget;
import com.welvenor.android.adio.forms.widgets.ImageGalleryMembersInjector;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceResponseParser;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.ImageUploadController;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAdProcessComponent implements AdProcessComponent {
  /**
   * Each Provider and MembersInjector field is assigned exactly once, inside initialize, and
   * afterwards is only read, either by later steps of initialize or by an inject method.
   */
  private Provider<CategoriesPresenter> categoryRepositoryProvider;

  private MembersInjector<CategoriesFragment> categoriesFragmentInjector;

  private Provider<FormRepository> formHelperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<RxBus> networkInfoProvider;

  private Provider<ResourceResponseParser> apiServiceProvider;

  private Provider<FormPresenter> formPresenterProvider;

  private MembersInjector<FormFragment> formFragmentInjector;

  private Provider<ScreenTracker> preferencesProvider;

  /**
   * Shares the type ImageUploadView with the next field, so the compiler cannot tell them apart;
   * only argument position in ImageUploadFragmentMembersInjector.create decides which one the
   * fragment gets.
   */
  private Provider<ImageUploadView> imageUploadPresenterProvider;

  private Provider<ImageUploadView> imageUploadDelegateProvider;

  private Provider<Picasso> picassoProvider;

  private Provider<AppConfig> imageLoaderProvider;

  private MembersInjector<ImageUploadFragment> imageUploadFragmentInjector;

  private Provider<ProductsPresenter> productsPresenterProvider;

  private MembersInjector<ProductsFragment> productsFragmentInjector;

  private MembersInjector<FormElementWidgetGallery> galleryWidgetInjector;

  private MembersInjector<FormElementWidgetImageGallery> imageGalleryInjector;

  private MembersInjector<GroundPlanGalleryWidget> numberWidgetInjector;

  private Provider<CategoryUnsupportedPresenter> categoryDaoProvider;

  private MembersInjector<CategoryUnsupportedFragment> categoryViewInjector;

  private Provider<AdResourceProvider> loggerProvider;

  private Provider<PriceHighlighter> paymentMessageRepositoryProvider;

  private Provider<ProductPriceComparator> paymentMessageProviderProvider;

  private Provider<GetLowestProductPriceUseCase> lowestProductPriceUseCaseProvider;

  /**
   * Declared as a raw Provider, so its element type is not checked by the compiler; the unchecked
   * suppression on initialize covers passing it to PaymentMessageFragment_MembersInjector.
   */
  private Provider paymentMessagePresenterProvider;

  private MembersInjector<PaymentMessageFragment> paymentMessageFragmentInjector;

  private Provider<PhotoRecognitionContract.PhotoRecognitionPresenter> photoRecognizerProvider;

  private MembersInjector<PhotoRecognitionFragment> photoRecognitionInjector;

  private Provider<SessionManager> contextProvider;

  private Provider<ResourceApi> resourceApiProvider;

  /**
   * This field and imageFileUtilsProvider have the same type, as do imageRepositoryProvider and
   * imageRepositoryFactory, so swapping them in any factory call still compiles but silently gives
   * consumers the other gallery.
   */
  private Provider<ImageUploadController> fileUtilsProvider;

  private Provider<AdImagesController> imageRepositoryProvider;

  private Provider<ImageUploadController> imageFileUtilsProvider;

  private Provider<AdImagesController> imageRepositoryFactory;

  private Provider<UiCallback> configProvider;

  private Provider<AdProcessState> processingHelperProvider;

  private Provider<SchedulerProvider> errorHandlerProvider;

  private Provider<UiSchedulerProvider> errorReporterProvider;

  private Provider<ProductRepository> productsRepositoryProvider;

  private Provider<ProductsUseCase> productMapperProvider;

  private Provider<TrackingDispatcher> apiClientProvider;

  private Provider<JSONResourceApi> jsonResourceApiProvider;

  private Provider<SuggestedCategoriesRepository> photoRecognitionServiceProvider;

  private Provider<PhotoRecognitionPresenter> photoRecognitionUseCaseProvider;

  private Provider<SelectionTrackingRepository> photoRecognitionStoreProvider;

  private Provider<AdSubmitNavigator> adStoreProvider;

  private Provider<AdEditNavigator> adRepositoryProvider;

  private Provider<AdRenewNavigator> adApiProvider;

  private Provider<NavigatorProvider> adCacheProvider;

  private Provider<AdProcessPresenter> adProcessPresenterProvider;

  private MembersInjector<AdProcessActivity> adProcessActivityInjector;

  private Provider<CategoriesRepository> categoryApiProvider;

  private Provider<AnalyticsTracker> sharedStoreProvider;

  /**
   * The constructor is private and is called only from Builder.build with that builder, so the
   * assert holds; it is checked only when assertions are enabled.
   */
  private DaggerAdProcessComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: callers must set appComponent on the returned Builder before build, or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements run top to bottom and each factory receives the field values at that moment, so a
   * provider must be assigned before any later step passes it on; moving a line above its
   * dependency would hand null to that factory. DoubleCheck.provider caches the first object
   * returned by get() and returns it on every later call; unwrapped providers return whatever
   * their factory yields on each call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapter providers keep no cache of their own; every get() asks the AppComponent again.
    this.contextProvider = new ContextProvider(builder.appComponent);

    this.resourceApiProvider = new ResourceApiProvider(builder.appComponent);

    // Must precede the main gallery provider, which takes it as an argument; being cached, a
    // single file-utils object serves the main gallery for the life of this component.
    this.fileUtilsProvider =
        DoubleCheck.provider(
            FileUtilsFactory.create(builder.adProcessModule, resourceApiProvider));

    this.imageRepositoryProvider =
        DoubleCheck.provider(
            MainGalleryFactory.create(
                builder.adProcessModule, fileUtilsProvider, resourceApiProvider));

    // The ground-plan gallery gets its own file-utils provider from ImageUtilsFactory rather than
    // sharing fileUtilsProvider, while both galleries share resourceApiProvider.
    this.imageFileUtilsProvider =
        DoubleCheck.provider(
            ImageUtilsFactory.create(builder.adProcessModule, resourceApiProvider));

    this.imageRepositoryFactory =
        DoubleCheck.provider(
            GroundPlanGalleryFactory.create(
                builder.adProcessModule, imageFileUtilsProvider, resourceApiProvider));

    this.configProvider = new ConfigProvider(builder.appComponent);

    // Cached, so every consumer built later (navigators, presenters, the category list, image
    // upload and photo recognition) receives the same AdProcessState object; this is the state
    // shared across the screens of one component. It needs both gallery providers and the config
    // adapter assigned first.
    this.processingHelperProvider =
        DoubleCheck.provider(
            AdContextFactory.create(
                builder.adProcessModule,
                contextProvider,
                imageRepositoryProvider,
                imageRepositoryFactory,
                configProvider));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.errorReporterProvider = new ErrorReporterProvider(builder.appComponent);

    this.productsRepositoryProvider = new ProductsRepositoryProvider(builder.appComponent);

    // Cached product use case built from the two scheduler adapters and the app's product
    // repository; the three navigators below all receive it.
    this.productMapperProvider =
        DoubleCheck.provider(
            ProductRepositoryFactory.create(
                builder.adProcessModule,
                errorHandlerProvider,
                errorReporterProvider,
                productsRepositoryProvider));

    this.apiClientProvider = new ApiClientProvider(builder.appComponent);

    this.jsonResourceApiProvider = new JsonResourceApiProvider(builder.appComponent);

    // Cached photo recognition repository over the JSON resource API; the suggest-categories use
    // case below reads it through the provider.
    this.photoRecognitionServiceProvider =
        DoubleCheck.provider(
            PhotoRecognizerFactory.create(builder.adProcessModule, jsonResourceApiProvider));

    // Unlike most neighbours, this provider and photoRecognitionStoreProvider are not passed
    // through DoubleCheck.provider. Keep that difference when moving or copying these lines.
    this.photoRecognitionUseCaseProvider =
        ProvideSuggestCategoriesUseCaseFactory.create(
            builder.photoRecognitionModule,
            photoRecognitionServiceProvider,
            errorHandlerProvider,
            errorReporterProvider);

    this.photoRecognitionStoreProvider =
        ProvideRepositoryFactory.create(
            builder.photoRecognitionModule,
            jsonResourceApiProvider,
            errorHandlerProvider,
            errorReporterProvider);

    // The three navigator providers take identical argument lists and differ only in the factory
    // used, so all three share the same state, main gallery, product use case, tracking dispatcher
    // and photo recognition objects.
    this.adStoreProvider =
        DoubleCheck.provider(
            AdEditProcessorFactory.create(
                builder.adProcessModule,
                processingHelperProvider,
                imageRepositoryProvider,
                productMapperProvider,
                apiClientProvider,
                photoRecognitionUseCaseProvider,
                photoRecognitionStoreProvider));

    this.adRepositoryProvider =
        DoubleCheck.provider(
            AdProcessorFactory.create(
                builder.adProcessModule,
                processingHelperProvider,
                imageRepositoryProvider,
                productMapperProvider,
                apiClientProvider,
                photoRecognitionUseCaseProvider,
                photoRecognitionStoreProvider));

    this.adApiProvider =
        DoubleCheck.provider(
            AdDetailsProcessorFactory.create(
                builder.adProcessModule,
                processingHelperProvider,
                imageRepositoryProvider,
                productMapperProvider,
                apiClientProvider,
                photoRecognitionUseCaseProvider,
                photoRecognitionStoreProvider));

    // Combines the three navigators in submit, edit, renew order; their types differ, so a
    // misordered argument fails to compile. Being cached, the same NavigatorProvider reaches the
    // activity presenter, form, products, payment message and photo recognition presenters.
    this.adCacheProvider =
        DoubleCheck.provider(
            AdProcessorCompositeFactory.create(
                builder.adProcessModule,
                adStoreProvider,
                adRepositoryProvider,
                adApiProvider));

    // Cached, so every AdProcessActivity injected by this component receives the same presenter
    // object rather than a fresh one.
    this.adProcessPresenterProvider =
        DoubleCheck.provider(
            AdFlowFactory.create(
                builder.adProcessModule, adCacheProvider, processingHelperProvider));

    // Requires adProcessPresenterProvider to be assigned first, since the injector keeps the
    // provider it is given.
    this.adProcessActivityInjector = AdProcessActivityMembersInjector.create(adProcessPresenterProvider);

    // The category loader is cached, but the category list built from it below is not, so each
    // CategoriesFragment injection calls the list factory again while reusing one loader.
    this.categoryApiProvider =
        DoubleCheck.provider(
            CategoryLoaderFactory.create(builder.adProcessModule, resourceApiProvider));

    this.sharedStoreProvider = new SharedStoreProvider(builder.appComponent);

    // Takes five dependencies including the shared state and the analytics tracker adapter, which
    // is why sharedStoreProvider is created just above it.
    this.categoryRepositoryProvider =
        CategoryListFactory.create(
            builder.adProcessModule,
            categoryApiProvider,
            contextProvider,
            apiClientProvider,
            sharedStoreProvider,
            processingHelperProvider);

    this.categoriesFragmentInjector = CategoriesFragmentMembersInjector.create(categoryRepositoryProvider);

    // Cached form definitions over the resource API; the form presenter and both image upload
    // providers read them.
    this.formHelperProvider =
        DoubleCheck.provider(
            FormDefinitionsFactory.create(builder.adProcessModule, resourceApiProvider));

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.networkInfoProvider = new NetworkInfoProvider(builder.appComponent);

    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    // The form presenter receives both gallery providers as separate AdImagesController arguments,
    // main gallery before ground-plan gallery; keep that order when editing the call. It also
    // needs the Gson, RxBus and response parser adapters, which are created immediately above for
    // this reason.
    this.formPresenterProvider =
        FormProcessorFactory.create(
            builder.adProcessModule,
            processingHelperProvider,
            adCacheProvider,
            resourceApiProvider,
            formHelperProvider,
            imageRepositoryProvider,
            imageRepositoryFactory,
            gsonProvider,
            apiClientProvider,
            networkInfoProvider,
            apiServiceProvider);

    this.formFragmentInjector = FormFragmentMembersInjector.create(formPresenterProvider);

    this.preferencesProvider = new PreferencesProvider(builder.appComponent);

    // Upload provider wired to the main gallery; the one below has the same arguments except that
    // it is wired to the ground-plan gallery.
    this.imageUploadPresenterProvider =
        ImageProcessorFactory.create(
            builder.adProcessModule,
            imageRepositoryProvider,
            apiClientProvider,
            preferencesProvider,
            processingHelperProvider,
            formHelperProvider);

    this.imageUploadDelegateProvider =
        ImageResultFactory.create(
            builder.adProcessModule,
            imageRepositoryFactory,
            apiClientProvider,
            preferencesProvider,
            processingHelperProvider,
            formHelperProvider);

    this.picassoProvider = new PicassoProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    // The two ImageUploadView providers are passed main-gallery one first, then ground-plan one,
    // followed by the Picasso and AppConfig adapters.
    this.imageUploadFragmentInjector =
        ImageUploadFragmentMembersInjector.create(
            imageUploadPresenterProvider,
            imageUploadDelegateProvider,
            picassoProvider,
            imageLoaderProvider);

    // Not cached; built from the shared state, the app's product repository and the shared
    // navigator composite.
    this.productsPresenterProvider =
        ProductListFactory.create(
            builder.adProcessModule,
            processingHelperProvider,
            productsRepositoryProvider,
            adCacheProvider);

    this.productsFragmentInjector = ProductsFragment_MembersInjector.create(productsPresenterProvider);

    // The plain gallery widget needs only Picasso, while the image and ground-plan widgets below
    // also receive the main and ground-plan gallery providers respectively.
    this.galleryWidgetInjector = GalleryMembersInjector.create(picassoProvider);

    this.imageGalleryInjector =
        ImageGalleryMembersInjector.create(picassoProvider, imageRepositoryProvider);

    this.numberWidgetInjector =
        GroundPlanGalleryMembersInjector.create(picassoProvider, imageRepositoryFactory);

    // Built from the module alone, with no other provider as input.
    this.categoryDaoProvider = CategoryHelperFactory.create(builder.adProcessModule);

    this.categoryViewInjector = CategoryUnsupportedFragmentMembersInjector.create(categoryDaoProvider);

    this.loggerProvider = new LoggerProvider(builder.appComponent);

    // The payment message chain runs formatter, then comparator, then lowest-price use case, then
    // presenter; the use case needs the comparator and product repository, and the presenter needs
    // the use case, so these assignments must keep this order.
    this.paymentMessageRepositoryProvider =
        PriceFormatter_Factory.create(builder.paymentMessageModule, loggerProvider);

    this.paymentMessageProviderProvider =
        ProductPriceComparator_Factory.create(builder.paymentMessageModule);

    this.lowestProductPriceUseCaseProvider =
        GetLowestProductPriceUseCase_Factory.create(
            builder.paymentMessageModule,
            productsRepositoryProvider,
            paymentMessageProviderProvider);

    this.paymentMessagePresenterProvider =
        PresenterImpl_Factory.create(
            builder.paymentMessageModule,
            processingHelperProvider,
            adCacheProvider,
            lowestProductPriceUseCaseProvider,
            sharedStoreProvider);

    // Receives the price formatter provider first and the untyped presenter provider second.
    this.paymentMessageFragmentInjector =
        PaymentMessageFragment_MembersInjector.create(
            paymentMessageRepositoryProvider, paymentMessagePresenterProvider);

    // Presenter provider for the photo recognition screen, built from the main gallery, shared
    // state, tracking dispatcher and navigator composite; not cached.
    this.photoRecognizerProvider =
        ProvidePresenterFactory.create(
            builder.photoRecognitionModule,
            imageRepositoryProvider,
            processingHelperProvider,
            apiClientProvider,
            adCacheProvider);

    this.photoRecognitionInjector = PresenterMembersInjector.create(photoRecognizerProvider);
  }

  /**
   * Each inject overload passes the instance straight to the matching injector prepared in
   * initialize; since the constructor always runs initialize, the injector is already set when any
   * overload can be called.
   */
  @Override
  public void inject(AdProcessActivity adProcessActivity) {
    adProcessActivityInjector.injectMembers(adProcessActivity);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    categoriesFragmentInjector.injectMembers(categoriesFragment);
  }

  @Override
  public void inject(FormFragment formFragment) {
    formFragmentInjector.injectMembers(formFragment);
  }

  @Override
  public void inject(ImageUploadFragment imageUploadFragment) {
    imageUploadFragmentInjector.injectMembers(imageUploadFragment);
  }

  @Override
  public void inject(ProductsFragment productsFragment) {
    productsFragmentInjector.injectMembers(productsFragment);
  }

  /**
   * The three widget overloads share the same Picasso adapter, so all widgets load images through
   * whatever object the AppComponent returns at injection time.
   */
  @Override
  public void inject(FormElementWidgetGallery formElementWidgetGallery) {
    galleryWidgetInjector.injectMembers(formElementWidgetGallery);
  }

  @Override
  public void inject(FormElementWidgetImageGallery formElementWidgetImageGallery) {
    imageGalleryInjector.injectMembers(formElementWidgetImageGallery);
  }

  @Override
  public void inject(GroundPlanGalleryWidget groundPlanGalleryWidget) {
    numberWidgetInjector.injectMembers(groundPlanGalleryWidget);
  }

  @Override
  public void inject(CategoryUnsupportedFragment categoryUnsupportedFragment) {
    categoryViewInjector.injectMembers(categoryUnsupportedFragment);
  }

  /**
   * The payment message fragment is filled from two providers, neither of them cached, so each
   * injection asks their factories again.
   */
  @Override
  public void inject(PaymentMessageFragment paymentMessageFragment) {
    paymentMessageFragmentInjector.injectMembers(paymentMessageFragment);
  }

  /**
   * Fills the photo recognition fragment through PresenterMembersInjector, which holds the
   * presenter provider built last in initialize.
   */
  @Override
  public void inject(PhotoRecognitionFragment photoRecognitionFragment) {
    photoRecognitionInjector.injectMembers(photoRecognitionFragment);
  }

  /**
   * Exposes a setter only for appComponent, so build always falls back to creating the three
   * modules with their no-argument constructors.
   */
  public static final class Builder {
    private AdProcessModule adProcessModule;

    private PhotoRecognitionModule photoRecognitionModule;

    private PaymentMessageModule paymentMessageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Module defaults are filled in before the AppComponent check, so a call such as
     * builder().build() with no AppComponent still creates the modules and then throws
     * IllegalStateException naming AppComponent; nothing is injected in that case.
     */
    public AdProcessComponent build() {
      if (adProcessModule == null) {
        this.adProcessModule = new AdProcessModule();
      }
      if (photoRecognitionModule == null) {
        this.photoRecognitionModule = new PhotoRecognitionModule();
      }
      if (paymentMessageModule == null) {
        this.paymentMessageModule = new PaymentMessageModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdProcessComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build; calling it
     * twice keeps the last value, and returning this allows chaining into build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

  }

  /**
   * Adapter from AppComponent.getSessionManager to a Provider; it feeds the shared state and the
   * category list.
   */
  private static class ContextProvider implements Provider<SessionManager> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      return provideContext();
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with the given message when the
     * getter returns null, so a missing app object surfaces on the first get() rather than later
     * inside a consumer.
     */
    public SessionManager provideContext(

    ) {
      return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getResourceApi, read by both gallery file-utils factories, both
   * galleries, the category loader, the form definitions and the form presenter.
   */
  private static class ResourceApiProvider implements Provider<ResourceApi> {
    private final AppComponent appComponent;

    ResourceApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourceApi get() {
      return provideResourceApi();
    }

    public ResourceApi provideResourceApi(

    ) {
      return Preconditions.checkNotNull(appComponent.getResourceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getUiCallback; only the shared-state factory receives it.
   */
  private static class ConfigProvider implements Provider<UiCallback> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiCallback get() {
      return provideConfig();
    }

    public UiCallback provideConfig(

    ) {
      return Preconditions.checkNotNull(appComponent.getUiCallback(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getSchedulerProvider, passed to the product use case and to both
   * photo recognition factories.
   */
  private static class ErrorHandlerProvider implements Provider<SchedulerProvider> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return provideErrorHandler();
    }

    public SchedulerProvider provideErrorHandler(

    ) {
      return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getUiSchedulerProvider, always passed right after the
   * SchedulerProvider adapter in the same three factories.
   */
  private static class ErrorReporterProvider implements Provider<UiSchedulerProvider> {
    private final AppComponent appComponent;

    ErrorReporterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UiSchedulerProvider get() {
      return provideErrorReporter();
    }

    public UiSchedulerProvider provideErrorReporter(

    ) {
      return Preconditions.checkNotNull(appComponent.getUiSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getProductRepository, used by the product use case, the products
   * presenter and the lowest-price use case.
   */
  private static class ProductsRepositoryProvider implements Provider<ProductRepository> {
    private final AppComponent appComponent;

    ProductsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProductRepository get() {
      return provideProductsRepository();
    }

    public ProductRepository provideProductsRepository(

    ) {
      return Preconditions.checkNotNull(appComponent.getProductRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getTrackingDispatcher, the most widely shared app object here: all
   * three navigators, the category list, the form presenter, both image upload providers and the
   * photo recognition presenter.
   */
  private static class ApiClientProvider implements Provider<TrackingDispatcher> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingDispatcher get() {
      return provideApiClient();
    }

    public TrackingDispatcher provideApiClient(

    ) {
      return Preconditions.checkNotNull(appComponent.getTrackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getJsonResourceApi, used by the photo recognition repository and by
   * the selection tracking repository factory.
   */
  private static class JsonResourceApiProvider implements Provider<JSONResourceApi> {
    private final AppComponent appComponent;

    JsonResourceApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JSONResourceApi get() {
      return provideJsonResourceApi();
    }

    public JSONResourceApi provideJsonResourceApi(

    ) {
      return Preconditions.checkNotNull(appComponent.getJsonResourceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getAnalyticsTracker, used by the category list and the payment
   * message presenter.
   */
  private static class SharedStoreProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    SharedStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return provideSharedStore();
    }

    public AnalyticsTracker provideSharedStore(

    ) {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getGson; only the form presenter consumes it.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return provideGson();
    }

    public Gson provideGson(

    ) {
      return Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getRxBus; only the form presenter consumes it.
   */
  private static class NetworkInfoProvider implements Provider<RxBus> {
    private final AppComponent appComponent;

    NetworkInfoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxBus get() {
      return provideNetworkInfo();
    }

    public RxBus provideNetworkInfo(

    ) {
      return Preconditions.checkNotNull(appComponent.getRxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getResourceResponseParser; only the form presenter consumes it.
   */
  private static class ApiServiceProvider implements Provider<ResourceResponseParser> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourceResponseParser get() {
      return provideApiService();
    }

    public ResourceResponseParser provideApiService(

    ) {
      return Preconditions.checkNotNull(appComponent.getResourceResponseParser(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getScreenTracker, passed to both image upload providers.
   */
  private static class PreferencesProvider implements Provider<ScreenTracker> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ScreenTracker get() {
      return providePreferences();
    }

    public ScreenTracker providePreferences(

    ) {
      return Preconditions.checkNotNull(appComponent.getScreenTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getPicasso, used by the image upload fragment and all three gallery
   * widget injectors.
   */
  private static class PicassoProvider implements Provider<Picasso> {
    private final AppComponent appComponent;

    PicassoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Picasso get() {
      return providePicasso();
    }

    public Picasso providePicasso(

    ) {
      return Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getAppConfig; only the image upload fragment injector receives it, as
   * its last argument.
   */
  private static class ImageLoaderProvider implements Provider<AppConfig> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppConfig get() {
      return provideImageLoader();
    }

    public AppConfig provideImageLoader(

    ) {
      return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for AppComponent.getAdResourceProvider; only the price formatter factory receives it.
   */
  private static class LoggerProvider implements Provider<AdResourceProvider> {
    private final AppComponent appComponent;

    LoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AdResourceProvider get() {
      return provideLogger();
    }

    public AdResourceProvider provideLogger(

    ) {
      return Preconditions.checkNotNull(appComponent.getAdResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
