/*
 * Binds the app's service-layer types, mostly by building a concrete class around a ResourceApi or
 * JSONResourceApi and returning it as an interface or base type. It includes StorageModule and
 * ImageModule, so their bindings join any component that installs this module. Two classes share
 * the simple name SessionManager: the user-package one is imported, and the auth-package one is
 * written out in full. Sessions build in a chain: auth SessionManager, then user SessionManager,
 * then FormLoader, then SubmitFormUseCase, with each method taking the previous result as a
 * parameter.
 */
package com.welvenor.android.adio.di;

import android.content.Context;
import android.content.res.Resources;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsDataMapper;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.browse.search.SubmitFormUseCase;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AdResourceProvider;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.resources.ContextColorProvider;
import com.welvenor.android.adio.common.resources.DefaultIconProvider;
import com.welvenor.android.adio.common.resources.IconProvider;
import com.welvenor.android.adio.common.resources.StringProvider;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.model.FormLoaderImpl;
import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.JsonChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.LocationChoiceRepository;
import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.savedads.SavedAdsDataSource;
import com.welvenor.android.adio.savedads.SavedAdsRepositoryImpl;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ChoicesLoader;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.cookie.CookieRefresher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.UiCallback;

import dagger.Module;
import dagger.Provides;

import java.io.File;

@Module(
    includes = { StorageModule.class, ImageModule.class }
)
public class ServiceModule {

    // The session manager, auth manager and form loader all take the same unqualified Preference<String>
    // binding, so they resolve to the same source.
    @Provides
    public SessionManager provideSessionStore(com.welvenor.android.adio.service.auth.SessionManager authSessionManager, ResourceApi service, Preference<String> tokenStorage,
        UiCallback uiCallback, RxBus rxBus) {
        // Builds the user-package SessionManager with the auth-package one as its first argument,
        // followed by the ResourceApi, the token preference, the UI callback and the bus.
        return new SessionManager(authSessionManager, service, tokenStorage, uiCallback, rxBus);
    }

    // Takes an unqualified String binding and passes it in the constructor's fifth slot, named
    // baseUrl here. Dagger rejects a second unqualified String binding in the same component as a
    // duplicate.
    @Provides
    public com.welvenor.android.adio.service.auth.SessionManager provideAuthManager(AuthApi authApi, DeviceRegistrar deviceRegistrar,
        Preference<String> tokenPreference, Resources resources, String baseUrl, ErrorResponseParser errorParser) {
        return new com.welvenor.android.adio.service.auth.SessionManager(authApi, deviceRegistrar, tokenPreference, resources, baseUrl,
            errorParser);
    }

    @Provides
    public FormLoader provideFormRepository(BrowseFormResourceApi formApi, SessionManager sessionManager,
        FormBuilder formBuilder, Preference<String> settings) {
        // FormLoaderImpl's constructor takes the session manager before the form API, the reverse
        // of this method's parameters, so keep that order when editing either side.
        return new FormLoaderImpl(sessionManager, formApi, formBuilder, settings);
    }

    @Provides
    public SubmitFormUseCase provideSearch(FormLoader formLoader, SchedulerProvider schedulerProvider,
        UiSchedulerProvider uiSchedulerProvider) {
        // getScheduler() is called once here. The use case holds the scheduler objects themselves,
        // so later changes to what the providers return do not reach it.
        return new SubmitFormUseCase(formLoader, schedulerProvider.getScheduler(), uiSchedulerProvider.getScheduler());
    }

    @Provides
    public ChoicesLoader provideResourceService(ResourceApi resourceService) {
        return new ChoicesLoader(resourceService);
    }

    @Provides
    public ChoiceRepository provideJsonForm(JSONResourceApi jsonService) {
        return new JsonChoiceRepository(jsonService);
    }

    @Provides
    public ProductRepository provideProductRepository(ResourceApi resourceService, ProductsDataMapper productsDataMapper) {
        return new ProductRepository(resourceService, productsDataMapper);
    }

    @Provides
    public ProductsDataMapper provideProductFilter() {
        // Needs no inputs, so its factory holds no providers, and each call builds a new mapper.
        return new ProductsDataMapper();
    }

    @Provides
    public ToggleChoiceRepository provideFormCollector(ResourceApi resourceService) {
        // The binding type is ToggleChoiceRepository but the object is a LocationChoiceRepository,
        // so code injecting the toggle type gets the location implementation.
        return new LocationChoiceRepository(resourceService);
    }

    @Provides
    public CookieSource provideAuthStore(ResourceApi resourceService) {
        // A CookieRefresher built around the ResourceApi is returned as the CookieSource binding.
        return new CookieRefresher(resourceService);
    }

    @Provides
    public CategoryRepository provideCategories(JSONResourceApi jsonService) {
        return new CategoryRepository(jsonService);
    }

    @Provides
    public SavedAdsDataSource provideSavedAds(JSONResourceApi jsonService) {
        return new SavedAdsRepositoryImpl(jsonService);
    }

    @Provides
    public File provideFilesDir(Context context) {
        // Context.getFilesDir() returns the app's private files directory and creates it if it
        // does not exist.
        return context.getFilesDir();
    }

    @Provides
    public AnalyticsTracker provideResourcesWrapper(Resources resources) {
        return new StringProvider(resources);
    }

    @Provides
    public IconProvider provideConstants() {
        return new DefaultIconProvider();
    }

    @Provides
    public AdResourceProvider provideContextStore(Context context) {
        return new ContextColorProvider(context);
    }
}
