/*
 * Wires the ad results screen for Dagger: each @Provides method builds one object from injected
 * collaborators, and the presenter method at the top takes most of the others as arguments
 * (mapper, filter registry, form loader and the use cases). Result data comes from
 * AdResultsRepository, bound as AdList over the JSON API and a FormValueCollector, and flows into
 * the two results use cases, which also read saved and seen ads. Only the page limit and the
 * BrowseInstance come from outside the graph, through the constructor, so the module must be built
 * with them before the component. No method carries a scope annotation, so Dagger calls each one
 * again for every injection.
 */
package com.welvenor.android.adio.browse.adresults;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.FormDetailsLoader;
import com.welvenor.android.adio.browse.adresults.adapter.AdResultsMapper;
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
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.Module;
import dagger.Provides;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;

@Module
public class AdResultsModule {

    /**
     * Page size given at construction and passed straight to the presenter; the module makes no
     * other use of it.
     */
    private final int limit;
    /**
     * Browse settings for this screen instance, also passed to the presenter unchanged; the
     * injected AppConfig is a separate source.
     */
    private final BrowseInstance config;

    /**
     * Both values are fixed for the module's lifetime, so a different limit or BrowseInstance
     * needs a new module instance.
     */
    public AdResultsModule(int limit, BrowseInstance config) {
        this.limit = limit;
        this.config = config;
    }

    /**
     * The constructor call orders arguments differently from this method's parameters:
     * formDetailsLoader comes third, and config and limit sit among the injected values. A change
     * here must follow AdResultsPresenterImpl's signature, not this parameter list.
     */
    @Provides
    AdResultsContract.AdResultsPresenter provideAdResultsPresenter(AdResultsMapper formatter,
                                                                   FilterProviderRegistry filterProviderRegistry,
                                                                   AdResultsWithSavedUseCase adResultsWithSavedUseCase,
                                                                   AdResultsUseCase adResultsUseCase,
                                                                   SaveAdUseCase saveAdUseCase,
                                                                   DeleteSavedAdUseCase deleteSavedAdUseCase,
                                                                   SavedAdIdsUseCase savedAdIdsUseCase,
                                                                   MarkAdSeenUseCase markAdSeenUseCase,
                                                                   Preference<String> keyValueStore,
                                                                   AdResourceProvider adResourceProvider,
                                                                   FormDetailsLoader formDetailsLoader,
                                                                   SessionManager sessionManager,
                                                                   DateFormat dateFormat,
                                                                   TrackingDispatcher trackingDispatcher,
                                                                   CategoryMapCache categoryMapCache,
                                                                   AppConfig appConfig) {

        // The presenter receives the ApiVersion from appConfig.getSettings() at creation time, not
        // AppConfig itself.
        return new AdResultsPresenterImpl(
            formatter,
            filterProviderRegistry,
            formDetailsLoader,
            adResultsWithSavedUseCase,
            adResultsUseCase,
            saveAdUseCase,
            deleteSavedAdUseCase,
            savedAdIdsUseCase,
            markAdSeenUseCase,
            keyValueStore,
            adResourceProvider,
            config,
            sessionManager,
            dateFormat,
            limit,
            trackingDispatcher,
            categoryMapCache,
            appConfig.getSettings().getApiVersion()
        );
    }

    @Provides
    FormDetailsLoader provideBrowseState(FormLoader formLoader,
                                         SchedulerProvider loadScheduler,
                                         UiSchedulerProvider uiSchedulerProvider) {
        // Schedulers go in the order load scheduler, then UI scheduler, the same order the use
        // case providers below use.
        return new FormDetailsLoader(formLoader, loadScheduler.getScheduler(),
            uiSchedulerProvider.getScheduler());
    }

    /**
     * Unlike the providers that take SchedulerProvider and UiSchedulerProvider, this one and the
     * delete provider pass RxJava's io scheduler and the Android main-thread scheduler directly,
     * so replacing the injected scheduler providers does not change them.
     */
    @Provides
    SaveAdUseCase provideSavedAdsStore(SavedAdsDataSource savedAdsDataSource) {
        return new SaveAdUseCase(savedAdsDataSource, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same fixed scheduler pair as the save provider, over an injected
     * SavedAdsDataSource.
     */
    @Provides
    DeleteSavedAdUseCase provideSavedAdsRepository(SavedAdsDataSource savedAdsDataSource) {
        return new DeleteSavedAdUseCase(savedAdsDataSource, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    @Provides
    MarkAdSeenUseCase provideAdsLoader(SeenAdsRepository seenAdsRepository,
                                       SchedulerProvider loadScheduler,
                                       UiSchedulerProvider uiSchedulerProvider) {
        // SeenAdsRepository resolves through provideLocalDataSource below to a
        // SeenAdsRepositoryImpl wrapped around the DAO.
        return new MarkAdSeenUseCase(seenAdsRepository, loadScheduler.getScheduler(),
            uiSchedulerProvider.getScheduler());
    }

    @Provides
    SavedAdIdsUseCase provideSavedAdsFilter(SavedAdsDataSource savedAdsDataSource,
                                            SchedulerProvider loadScheduler,
                                            UiSchedulerProvider uiSchedulerProvider) {
        return new SavedAdIdsUseCase(savedAdsDataSource, loadScheduler.getScheduler(),
            uiSchedulerProvider.getScheduler());
    }

    @Provides
    AdResultsWithSavedUseCase provideAdsRepository(AdList dataSource,
                                                   SavedAdsDataSource savedAdsDataSource,
                                                   SeenAdsRepository seenAdsRepository,
                                                   SessionManager sessionManager,
                                                   SchedulerProvider loadScheduler,
                                                   UiSchedulerProvider uiSchedulerProvider) {
        // This use case and the plain one below get identical arguments in identical constructor
        // order; only the parameter order of the two provider methods differs, which Dagger
        // ignores.
        return new AdResultsWithSavedUseCase(dataSource, savedAdsDataSource, seenAdsRepository,
            sessionManager, loadScheduler.getScheduler(),
            uiSchedulerProvider.getScheduler());
    }

    @Provides
    AdResultsUseCase provideAdsUseCase(AdList dataSource,
                                       SavedAdsDataSource savedAdsDataSource,
                                       SeenAdsRepository seenAdsRepository,
                                       SchedulerProvider loadScheduler,
                                       SessionManager sessionManager,
                                       UiSchedulerProvider uiSchedulerProvider) {
        // Because provideRemoteDataSource is unscoped, this use case and the with-saved one each
        // receive their own AdResultsRepository.
        return new AdResultsUseCase(dataSource, savedAdsDataSource, seenAdsRepository,
            sessionManager, loadScheduler.getScheduler(),
            uiSchedulerProvider.getScheduler());
    }

    @Provides
    AdList provideRemoteDataSource(JSONResourceApi api, FormValueCollector formValueCollector) {
        // Binds the AdList interface to the repository over the JSON API; its FormValueCollector
        // comes from provideAdResultsState, so each repository gets a new collector.
        return new AdResultsRepository(api, formValueCollector);
    }

    @Provides
    SeenAdsRepository provideLocalDataSource(SeenAdsDao seenAdsDao) {
        return new SeenAdsRepositoryImpl(seenAdsDao);
    }

    @Provides
    AdResultsMapper provideAdResultsFormatter(AdResourceProvider adResourceProvider,
                                              IconProvider iconProvider) {
        return new AdResultsMapper(adResourceProvider, iconProvider);
    }

    @Provides
    FilterProviderRegistry provideFormsState() {
        // With no arguments and no scope, every injection point receives a newly built registry.
        return new FilterProviderRegistry();
    }

    @Provides
    FormValueCollector provideAdResultsState() {
        // Like the registry above, a new collector is built per request, so this module gives no
        // two consumers the same instance.
        return new FormValueCollector();
    }
}
