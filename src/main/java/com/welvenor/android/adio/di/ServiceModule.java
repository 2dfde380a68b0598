package com.welvenor.android.adio.di;

import android.content.Context;
import android.content.res.Resources;

import com.d.a.a.e_2;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsDataMapper;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.browse.categories.CategoriesRepository;
import com.welvenor.android.adio.browse.search.SubmitFormUseCase;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.providers.ConstantsProvider;
import com.welvenor.android.adio.common.providers.ConstantsProviderImpl;
import com.welvenor.android.adio.common.providers.ContextStore;
import com.welvenor.android.adio.common.providers.ContextStoreImpl;
import com.welvenor.android.adio.common.providers.ResourcesWrapper;
import com.welvenor.android.adio.common.providers.ResourcesWrapperImpl;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.model.FormLoaderImpl;
import com.welvenor.android.adio.forms.data.remote.FormCollector;
import com.welvenor.android.adio.forms.data.remote.FormCollectorImpl;
import com.welvenor.android.adio.forms.data.remote.JsonFormRepository;
import com.welvenor.android.adio.forms.data.remote.JsonFormRepositoryImpl;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.savedads.SavedAdsRepository;
import com.welvenor.android.adio.savedads.SavedAdsRepositoryImpl;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceService;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.AuthManager;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.store.AuthStore;
import com.welvenor.android.adio.service.auth.store.AuthStoreImpl;
import com.welvenor.android.adio.session.SessionManager;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.Module;
import dagger.Provides;

import java.io.File;

/**
 * Installing this module also installs StorageModule and ImageModule.
 */
@Module(
    includes = { StorageModule.class, ImageModule.class }
)
public class ServiceModule {

    // The session manager, auth manager and form loader all take the same unqualified e_2<String>
    // binding, so they resolve to the same source.
    @Provides
    public SessionManager provideSessionStore(AuthManager authSessionManager, ResourceApi service, e_2<String> tokenStorage,
        UiCallback uiCallback, RxBus rxBus) {
        return new SessionManager(authSessionManager, service, tokenStorage, uiCallback, rxBus);
    }

    // The String parameter is filled from the graph's unqualified String binding. A second
    // unqualified String binding would make the Dagger build fail.
    @Provides
    public AuthManager provideAuthManager(AuthApi authApi, DeviceRegistrar deviceRegistrar,
        e_2<String> tokenPreference, Resources resources, String baseUrl, ErrorResponseParser errorParser) {
        return new AuthManager(authApi, deviceRegistrar, tokenPreference, resources, baseUrl,
            errorParser);
    }

    // The parameter order differs from FormLoaderImpl's constructor, which takes the session
    // manager before the API. Keep the two in step when editing.
    @Provides
    public FormLoader provideFormRepository(BrowseFormResourceApi formApi, SessionManager sessionManager,
        FormBuilder formBuilder, e_2<String> settings) {
        return new FormLoaderImpl(sessionManager, formApi, formBuilder, settings);
    }

    // Both schedulers are read from their providers once, when the use case is built. Later
    // changes to a provider do not reach this instance.
    @Provides
    public SubmitFormUseCase provideSearch(FormLoader formLoader, SchedulerProvider schedulerProvider,
        UiSchedulerProvider uiSchedulerProvider) {
        return new SubmitFormUseCase(formLoader, schedulerProvider.getScheduler(), uiSchedulerProvider.getScheduler());
    }

    @Provides
    public ResourceService provideResourceService(ResourceApi resourceService) {
        return new ResourceService(resourceService);
    }

    @Provides
    public JsonFormRepository provideJsonForm(JSONResourceApi jsonService) {
        return new JsonFormRepositoryImpl(jsonService);
    }

    // The mapper comes from provideProductFilter below, which has no scope, so each repository
    // gets its own new mapper.
    @Provides
    public ProductRepository provideProductRepository(ResourceApi resourceService, ProductsDataMapper productsDataMapper) {
        return new ProductRepository(resourceService, productsDataMapper);
    }

    @Provides
    public ProductsDataMapper provideProductFilter() {
        return new ProductsDataMapper();
    }

    @Provides
    public FormCollector provideFormCollector(ResourceApi resourceService) {
        return new FormCollectorImpl(resourceService);
    }

    @Provides
    public AuthStore provideAuthStore(ResourceApi resourceService) {
        return new AuthStoreImpl(resourceService);
    }

    @Provides
    public CategoriesRepository provideCategories(JSONResourceApi jsonService) {
        return new CategoriesRepository(jsonService);
    }

    @Provides
    public SavedAdsRepository provideSavedAds(JSONResourceApi jsonService) {
        return new SavedAdsRepositoryImpl(jsonService);
    }

    // Any unqualified File injected from this graph resolves to the internal files directory, not
    // the cache directory.
    @Provides
    public File provideFilesDir(Context context) {
        return context.getFilesDir();
    }

    @Provides
    public ResourcesWrapper provideResourcesWrapper(Resources resources) {
        return new ResourcesWrapperImpl(resources);
    }

    @Provides
    public ConstantsProvider provideConstants() {
        return new ConstantsProviderImpl();
    }

    @Provides
    public ContextStore provideContextStore(Context context) {
        return new ContextStoreImpl(context);
    }
}
