/*
 * Assembles the ad results object graph and injects it into AdResultsActivity. The Builder takes
 * an AdResultsModule and a BrowseComponent, both required, and initialize turns them into
 * Providers: small wrapper classes fetch shared objects from BrowseComponent, and module factories
 * build the repository, use cases, mapper, filter registry and presenter from them. The Providers
 * are created in dependency order because each factory receives Provider fields assigned before
 * it. inject passes the presenter, RxBus and BrowseHolder providers to the activity's members
 * injector.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.BrowseComponent;
import com.welvenor.android.adio.browse.BrowseHolder;
import com.welvenor.android.adio.browse.FormDetailsLoader;
import com.welvenor.android.adio.browse.adresults.adapter.AdResultsMapper;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.IconProvider;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.filter2.FilterProviderRegistry;
import com.welvenor.android.adio.savedads.DeleteSavedAdUseCase;
import com.welvenor.android.adio.savedads.SaveAdUseCase;
import com.welvenor.android.adio.savedads.SavedAdIdsUseCase;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.f2prateek.rx.preferences2.Preference;

import java.text.DateFormat;

import javax.inject.Provider;

public final class DaggerAdResultsComponent implements AdResultsComponent {
  /**
   * Fetched from BrowseComponent and used only by the activity members injector.
   */
  private Provider<RxBus> rxBusProvider;

  /**
   * Fetched from BrowseComponent and used only by the activity members injector.
   */
  private Provider<BrowseHolder> browseHolderProvider;

  /**
   * Shared by the mapper factory and the presenter factory.
   */
  private Provider<AdResourceProvider> adResourceProvider;

  /**
   * Used only by the mapper factory.
   */
  private Provider<IconProvider> iconProvider;

  /**
   * Feeds only the repository factory.
   */
  private Provider<JSONResourceApi> provideJSONResourceApiProvider;

  /**
   * Feeds the save, delete and saved-ids factories and both result use case factories.
   */
  private Provider<SavedAdsDataSource> provideSavedAdsDataSourceProvider;

  /**
   * Feeds only the seen ads repository factory.
   */
  private Provider<SeenAdsDao> provideSeenAdsDaoProvider;

  /**
   * Passed to both result use case factories and to the presenter factory.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  /**
   * Passed to the two result use case factories and to the saved-ids, mark-seen and form details
   * loader factories.
   */
  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * Passed to the same five factories as the background scheduler provider.
   */
  private Provider<UiSchedulerProvider> provideUiSchedulerProvider;

  /**
   * Holds a FormValueCollector built by ProvideAdResultsStateFactory; it is cached and passed into
   * the repository factory.
   */
  private Provider<FormValueCollector> adResultsResponseMapperProvider;

  /**
   * Cached, so both result use cases get the same repository instance within this component.
   */
  private Provider<AdList> adRepositoryProvider;

  private Provider<AdResultsWithSavedUseCase> adResultsWithSavedUseCaseProvider;

  private Provider<AdResultsUseCase> adResultsUseCaseProvider;

  private Provider<SaveAdUseCase> saveAdUseCaseProvider;

  private Provider<DeleteSavedAdUseCase> deleteSavedAdUseCaseProvider;

  private Provider<SavedAdIdsUseCase> savedAdIdsUseCaseProvider;

  /**
   * MarkAdSeenUseCase provider built by AdStoreFactory from the seen ads repository and both
   * schedulers.
   */
  private Provider<MarkAdSeenUseCase> adStoreProvider;

  /**
   * Cached seen ads repository shared by both result use cases and the mark-seen use case.
   */
  private Provider<SeenAdsRepository> seenAdsRepositoryProvider;

  /**
   * String preference taken from BrowseComponent.stringSource and passed to the presenter factory.
   */
  private Provider<Preference<String>> provideSelectedCategoryTitleObservableProvider;

  /**
   * Feeds only the form details loader factory.
   */
  private Provider<FormLoader> formLoaderProvider;

  /**
   * FormDetailsLoader provider built by BrowseServiceFactory and passed to the presenter factory.
   */
  private Provider<FormDetailsLoader> browseServiceProvider;

  private Provider<DateFormat> dateFormatProvider;

  private Provider<TrackingDispatcher> trackingDispatcherProvider;

  private Provider<CategoryMapCache> categoryMapCacheProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  /**
   * Not cached, so each get goes back through AdResultsPresenterFactory.
   */
  private Provider<AdResultsContract.AdResultsPresenter> adResultsPresenterProvider;

  /**
   * AdResultsMapper from the module, built with the ad resource and icon providers.
   */
  private Provider<AdResultsMapper> adResultsFormatterProvider;

  /**
   * FilterProviderRegistry from ProvideFormsStateFactory, which needs only the module.
   */
  private Provider<FilterProviderRegistry> adResultsStateProvider;

  /**
   * Built last in initialize from the presenter, RxBus and BrowseHolder providers; inject
   * delegates to it.
   */
  private MembersInjector<AdResultsActivity> adResultsActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs; the
   * assert runs only when Java assertions are enabled.
   */
  private DaggerAdResultsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory call reads Provider fields assigned on earlier lines, so moving a line above its
   * inputs would pass a null field into that factory.
   */
  private void initialize(final Builder builder) {
    this.rxBusProvider = new RxBusSupplier(builder.browseComponent);
    this.browseHolderProvider = new BrowseHolderSupplier(builder.browseComponent);
    this.adResourceProvider = new AdResourceProviderSupplier(builder.browseComponent);
    this.iconProvider = new IconProviderSupplier(builder.browseComponent);
    // Needs adResourceProvider and iconProvider, assigned on the two lines just above.
    this.adResultsFormatterProvider = AdResultsModule_ProvideAdResultsFormatterFactory.create(builder.adResultsModule, adResourceProvider, iconProvider);
    this.adResultsStateProvider = AdResultsModule_ProvideFormsStateFactory.create(builder.adResultsModule);
    this.provideJSONResourceApiProvider = new JSONResourceApiProvider(builder.browseComponent);
    // The value collector, repository and seen ads repository factories are wrapped by
    // DoubleCheck.provider; the use case and presenter factories are not.
    this.adResultsResponseMapperProvider = DoubleCheck.provider(AdResultsModule_ProvideAdResultsStateFactory.create(builder.adResultsModule));
    // Takes the JSON API wrapper and the cached value collector, both assigned above.
    this.adRepositoryProvider = DoubleCheck.provider(AdRepositoryFactory.create(builder.adResultsModule, provideJSONResourceApiProvider, adResultsResponseMapperProvider));
    this.provideSavedAdsDataSourceProvider = new SavedAdsDataSourceProvider(builder.browseComponent);
    this.provideSeenAdsDaoProvider = new SeenAdsDaoProvider(builder.browseComponent);
    // Needs the seen ads dao wrapper from the line above.
    this.seenAdsRepositoryProvider = DoubleCheck.provider(ResultsSourceFactory.create(builder.adResultsModule, provideSeenAdsDaoProvider));
    this.provideSessionManagerProvider = new SessionManagerProvider(builder.browseComponent);
    this.provideSchedulerProvider = new SchedulerProviderSupplier(builder.browseComponent);
    this.provideUiSchedulerProvider = new UiSchedulerProviderSupplier(builder.browseComponent);
    // Both result use case factories get the same providers, but the scheduler and session manager
    // arguments are passed in a different order to each.
    this.adResultsWithSavedUseCaseProvider = AdDetailsFactory.create(builder.adResultsModule, adRepositoryProvider, provideSavedAdsDataSourceProvider, seenAdsRepositoryProvider, provideSessionManagerProvider, provideSchedulerProvider, provideUiSchedulerProvider);
    this.adResultsUseCaseProvider = SortOrderFactory.create(builder.adResultsModule, adRepositoryProvider, provideSavedAdsDataSourceProvider, seenAdsRepositoryProvider, provideSchedulerProvider, provideSessionManagerProvider, provideUiSchedulerProvider);
    this.saveAdUseCaseProvider = SavedAdsRepositoryFactory.create(builder.adResultsModule, provideSavedAdsDataSourceProvider);
    this.deleteSavedAdUseCaseProvider = SavedAdsCacheFactory.create(builder.adResultsModule, provideSavedAdsDataSourceProvider);
    this.savedAdIdsUseCaseProvider = SavedAdsServiceFactory.create(builder.adResultsModule, provideSavedAdsDataSourceProvider, provideSchedulerProvider, provideUiSchedulerProvider);
    this.adStoreProvider = AdStoreFactory.create(builder.adResultsModule, seenAdsRepositoryProvider, provideSchedulerProvider, provideUiSchedulerProvider);
    this.provideSelectedCategoryTitleObservableProvider = new SelectedCategoryTitleProvider(builder.browseComponent);
    this.formLoaderProvider = new FormLoaderProvider(builder.browseComponent);
    this.browseServiceProvider = BrowseServiceFactory.create(builder.adResultsModule, formLoaderProvider, provideSchedulerProvider, provideUiSchedulerProvider);
    this.dateFormatProvider = new DateFormatProvider(builder.browseComponent);
    this.trackingDispatcherProvider = new TrackingDispatcherProvider(builder.browseComponent);
    this.categoryMapCacheProvider = new CategoryMapCacheProvider(builder.browseComponent);
    this.provideAppConfigProvider = new AppConfigProvider(builder.browseComponent);
    // Created after every provider it takes has been assigned.
    this.adResultsPresenterProvider = AdResultsPresenterFactory.create(builder.adResultsModule, adResultsFormatterProvider, adResultsStateProvider, adResultsWithSavedUseCaseProvider, adResultsUseCaseProvider, saveAdUseCaseProvider, deleteSavedAdUseCaseProvider, savedAdIdsUseCaseProvider, adStoreProvider, provideSelectedCategoryTitleObservableProvider, adResourceProvider, browseServiceProvider, provideSessionManagerProvider, dateFormatProvider, trackingDispatcherProvider, categoryMapCacheProvider, provideAppConfigProvider);
    // Must follow the presenter provider, which it needs.
    this.adResultsActivityMembersInjector = AdResultsActivity_MembersInjector.create(adResultsPresenterProvider, rxBusProvider, browseHolderProvider);
  }

  /**
   * Fills the activity's injected members from the presenter, RxBus and BrowseHolder providers.
   */
  @Override
  public void inject(AdResultsActivity activity) {
    adResultsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs: the setters reject null through checkNotNull and return the builder
   * for chaining, and build throws IllegalStateException if either was never set.
   */
  public static final class Builder {
    private AdResultsModule adResultsModule;

    private BrowseComponent browseComponent;

    private Builder() {
    }

    /**
     * Example: builder().adResultsModule(m).build() throws with a message that is
     * BrowseComponent's canonical class name followed by " must be set".
     */
    public AdResultsComponent build() {
      if (adResultsModule == null) {
        throw new IllegalStateException(AdResultsModule.class.getCanonicalName() + " must be set");
      }
      if (browseComponent == null) {
        throw new IllegalStateException(BrowseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdResultsComponent(this);
    }

    public Builder adResultsModule(AdResultsModule adResultsModule) {
      this.adResultsModule = Preconditions.checkNotNull(adResultsModule);
      return this;
    }

    public Builder browseComponent(BrowseComponent browseComponent) {
      this.browseComponent = Preconditions.checkNotNull(browseComponent);
      return this;
    }
  }

  /**
   * This wrapper and the ones below ask BrowseComponent on every get() rather than keeping the
   * result. Each passes the result through Preconditions.checkNotNull with a non-null message.
   */
  private static class RxBusSupplier implements Provider<RxBus> {
    private final BrowseComponent browseComponent;

    RxBusSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public RxBus get() {
      // Because the lookup happens in get, a null from rxBus() fails when the dependency is first
      // requested, not when the component is built.
      return Preconditions.checkNotNull(browseComponent.rxBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppConfig passed to the presenter factory.
   */
  private static class AppConfigProvider implements Provider<AppConfig> {
    private final BrowseComponent browseComponent;

    AppConfigProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(browseComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the category map cache passed to the presenter factory.
   */
  private static class CategoryMapCacheProvider implements Provider<CategoryMapCache> {
    private final BrowseComponent browseComponent;

    CategoryMapCacheProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public CategoryMapCache get() {
      return Preconditions.checkNotNull(browseComponent.categoryMapCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the tracking dispatcher passed to the presenter factory.
   */
  private static class TrackingDispatcherProvider implements Provider<TrackingDispatcher> {
    private final BrowseComponent browseComponent;

    TrackingDispatcherProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public TrackingDispatcher get() {
      return Preconditions.checkNotNull(browseComponent.trackingDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the DateFormat passed to the presenter factory.
   */
  private static class DateFormatProvider implements Provider<DateFormat> {
    private final BrowseComponent browseComponent;

    DateFormatProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public DateFormat get() {
      return Preconditions.checkNotNull(browseComponent.dateFormat(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the FormLoader used only by the form details loader factory.
   */
  private static class FormLoaderProvider implements Provider<FormLoader> {
    private final BrowseComponent browseComponent;

    FormLoaderProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public FormLoader get() {
      return Preconditions.checkNotNull(browseComponent.formLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies BrowseComponent.stringSource as a string Preference for the presenter factory.
   */
  private static class SelectedCategoryTitleProvider implements Provider<Preference<String>> {
    private final BrowseComponent browseComponent;

    SelectedCategoryTitleProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public Preference<String> get() {
      return Preconditions.checkNotNull(browseComponent.stringSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the UI scheduler provider passed to the five scheduler-using factories.
   */
  private static class UiSchedulerProviderSupplier implements Provider<UiSchedulerProvider> {
    private final BrowseComponent browseComponent;

    UiSchedulerProviderSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public UiSchedulerProvider get() {
      return Preconditions.checkNotNull(browseComponent.uiSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the background scheduler provider passed to the same five factories.
   */
  private static class SchedulerProviderSupplier implements Provider<SchedulerProvider> {
    private final BrowseComponent browseComponent;

    SchedulerProviderSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(browseComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the session manager used by both result use cases and the presenter.
   */
  private static class SessionManagerProvider implements Provider<SessionManager> {
    private final BrowseComponent browseComponent;

    SessionManagerProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(browseComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the seen ads dao used by the seen ads repository factory.
   */
  private static class SeenAdsDaoProvider implements Provider<SeenAdsDao> {
    private final BrowseComponent browseComponent;

    SeenAdsDaoProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public SeenAdsDao get() {
      return Preconditions.checkNotNull(browseComponent.seenAdsDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the saved ads data source used by the save, delete and saved-ids factories and both
   * result use case factories.
   */
  private static class SavedAdsDataSourceProvider implements Provider<SavedAdsDataSource> {
    private final BrowseComponent browseComponent;

    SavedAdsDataSourceProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public SavedAdsDataSource get() {
      return Preconditions.checkNotNull(browseComponent.savedAdsDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the JSON resource API used by the repository factory.
   */
  private static class JSONResourceApiProvider implements Provider<JSONResourceApi> {
    private final BrowseComponent browseComponent;

    JSONResourceApiProvider(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public JSONResourceApi get() {
      return Preconditions.checkNotNull(browseComponent.jsonResourceApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the icons used only by the mapper factory.
   */
  private static class IconProviderSupplier implements Provider<IconProvider> {
    private final BrowseComponent browseComponent;

    IconProviderSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public IconProvider get() {
      return Preconditions.checkNotNull(browseComponent.iconProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ad resources used by the mapper and presenter factories.
   */
  private static class AdResourceProviderSupplier implements Provider<AdResourceProvider> {
    private final BrowseComponent browseComponent;

    AdResourceProviderSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public AdResourceProvider get() {
      return Preconditions.checkNotNull(browseComponent.adResourceProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the BrowseHolder used only by the activity members injector.
   */
  private static class BrowseHolderSupplier implements Provider<BrowseHolder> {
    private final BrowseComponent browseComponent;

    BrowseHolderSupplier(BrowseComponent browseComponent) {
      this.browseComponent = browseComponent;
    }

    @Override
    public BrowseHolder get() {
      return Preconditions.checkNotNull(browseComponent.browseHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
