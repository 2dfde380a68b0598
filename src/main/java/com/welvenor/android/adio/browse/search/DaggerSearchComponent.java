/*
 * Builds the search screen's object graph and injects SearchActivity with it. The builder must
 * receive both SearchModule and AppComponent. initialize then creates one provider per dependency:
 * it bridges storage, the JSON API, the initial-query preference, the analytics tracker and the
 * tracking dispatcher out of AppComponent, and chains module factories on top of them. The two
 * repositories are wrapped in DoubleCheck, so each exists once per component, while the use cases
 * and the presenter are rebuilt on every get. inject hands the activity to a members injector fed
 * by the presenter provider.
 */
package com.welvenor.android.adio.browse.search;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.di.AppComponent;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {

  /**
   * Reads SearchHistoryStorage from AppComponent on every get; it feeds only the repository
   * factory.
   */
  private Provider<SearchHistoryStorage> historyStorageProvider;

  /**
   * Cached by DoubleCheck, so the save, remove, clear and load use cases all share one
   * SearchRepository per component.
   */
  private Provider<SearchRepository> repositoryProvider;

  private Provider<SaveSearchTermUseCase> saveTermUseCaseProvider;

  private Provider<RemoveSearchTermUseCase> removeTermUseCaseProvider;

  private Provider<ClearHistoryUseCase> clearHistoryUseCaseProvider;

  private Provider<LoadSearchTermsUseCase> loadTermsUseCaseProvider;

  private Provider<JSONResourceApi> jsonResourceApiProvider;

  /**
   * Also cached, so each suggestions use case built for this component reads from the same
   * repository instance.
   */
  private Provider<SearchSuggestionsRepository> suggestionsRepositoryProvider;

  private Provider<SearchSuggestionsUseCase> suggestionsUseCaseProvider;

  private Provider<Preference<String>> initialQueryProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<TrackingDispatcher> trackingDispatcherProvider;

  /**
   * Not cached: each get builds a new presenter with fresh use cases, reusing only the two cached
   * repositories.
   */
  private Provider<SearchContract.SearchPresenter> presenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  /**
   * Reachable only through SearchComponentBuilder.build, which has already checked that both
   * inputs are set.
   */
  private DaggerSearchComponent(SearchComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static SearchComponentBuilder builder() {
    return new SearchComponentBuilder();
  }

  /**
   * Order matters here. Every factory captures the provider fields it is given when it is created,
   * so a provider must be assigned before any factory that takes it. Moving the repository line
   * below the use-case lines, for example, would pass null into those use-case factories.
   */
  private void initialize(final SearchComponentBuilder builder) {

    this.historyStorageProvider = new ComponentRepositoryProvider(builder.appComponent);

    this.repositoryProvider =
        DoubleCheck.provider(SearchModuleRepositoryFactory.create(builder.searchModule, historyStorageProvider));

    this.saveTermUseCaseProvider =
        SearchModuleSaveSearchTermFactory.create(builder.searchModule, repositoryProvider);

    this.removeTermUseCaseProvider =
        SearchModuleRemoveTermFactory.create(builder.searchModule, repositoryProvider);

    this.clearHistoryUseCaseProvider =
        SearchModuleClearHistoryFactory.create(builder.searchModule, repositoryProvider);

    this.loadTermsUseCaseProvider =
        SearchModuleLoadTermsFactory.create(builder.searchModule, repositoryProvider);

    this.jsonResourceApiProvider = new JsonResourceApiProvider(builder.appComponent);

    this.suggestionsRepositoryProvider =
        DoubleCheck.provider(SearchModuleDataSourceFactory.create(builder.searchModule, jsonResourceApiProvider));

    this.suggestionsUseCaseProvider =
        SearchModuleSearchUseCaseFactory.create(builder.searchModule, suggestionsRepositoryProvider);

    this.initialQueryProvider = new ComponentStringProvider(builder.appComponent);

    this.analyticsTrackerProvider = new ComponentLoggerProvider(builder.appComponent);

    this.trackingDispatcherProvider = new ComponentEventBusProvider(builder.appComponent);

    // Combines all five use cases with three AppComponent bridges; the two repositories reach the
    // presenter only indirectly, through the use cases.
    this.presenterProvider =
        SearchModulePresenterFactory.create(
            builder.searchModule,
            saveTermUseCaseProvider,
            removeTermUseCaseProvider,
            clearHistoryUseCaseProvider,
            loadTermsUseCaseProvider,
            suggestionsUseCaseProvider,
            initialQueryProvider,
            analyticsTrackerProvider,
            trackingDispatcherProvider);

    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * Each call sets a newly built presenter on the given activity; a null activity raises
   * NullPointerException in the injector.
   */
  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  public static final class SearchComponentBuilder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private SearchComponentBuilder() {
    }

    /**
     * Both inputs are required, and a missing one fails with IllegalStateException naming the
     * class; e.g. calling build after only appComponent(...) reports that SearchModule must be
     * set.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, as the appComponent setter also does, so
     * build's checks only catch setters that were never called.
     */
    public SearchComponentBuilder searchModule(
        SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public SearchComponentBuilder appComponent(
        AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of the five AppComponent bridges below calls its getter on every get and turns a null
   * return into NullPointerException; none of them caches the value.
   */
  private static class ComponentEventBusProvider implements Provider<TrackingDispatcher> {
    private final AppComponent appComponent;

    ComponentEventBusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingDispatcher get() {
      return Preconditions.checkNotNull(appComponent.getTrackingDispatcher(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentLoggerProvider implements Provider<AnalyticsTracker> {
    private final AppComponent appComponent;

    ComponentLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(appComponent.getAnalyticsTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentStringProvider implements Provider<Preference<String>> {
    private final AppComponent appComponent;

    ComponentStringProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Preference<String> get() {
      return Preconditions.checkNotNull(appComponent.getInitialQuery(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class JsonResourceApiProvider implements Provider<JSONResourceApi> {
    private final AppComponent appComponent;

    JsonResourceApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JSONResourceApi get() {
      return Preconditions.checkNotNull(appComponent.getJsonResourceApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ComponentRepositoryProvider implements Provider<SearchHistoryStorage> {
    private final AppComponent appComponent;

    ComponentRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchHistoryStorage get() {
      return Preconditions.checkNotNull(appComponent.getSearchHistoryStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
