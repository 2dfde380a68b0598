/*
 * Binds the ad-processing objects: image galleries and uploaders, the category, product and form
 * presenters, the three navigators with the NavigatorProvider that groups them, and the
 * AdProcessState they read. Qualifiers keep two parallel chains apart. Unqualified bindings lead
 * to the MAIN_GALLERY controller and its uploader, while @Named("groundPlan") ones lead to the
 * GROUND_PLAN_GALLERY controller, which takes the @Named("ad") ImageUploadController. No method
 * carries a scope annotation, so Dagger calls the method for every injection point. A
 * FormPresenter, each navigator and each ImageUploadPresenter therefore get their own
 * AdProcessState and gallery controllers instead of sharing one.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.google.gson.Gson;
import com.welvenor.android.adio.adprocessing.AdContext;
import com.welvenor.android.adio.adprocessing.AdProcessPresenter;
import com.welvenor.android.adio.adprocessing.AdProcessPresenterImpl;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.categories.CategoriesPresenter;
import com.welvenor.android.adio.adprocessing.categories.CategoriesPresenterImpl;
import com.welvenor.android.adio.adprocessing.categories.CategoriesRepository;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedPresenter;
import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedPresenterImpl;
import com.welvenor.android.adio.adprocessing.form.AdFormPresenter;
import com.welvenor.android.adio.adprocessing.form.FormPresenter;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.images.ImageUploadPresenter;
import com.welvenor.android.adio.adprocessing.images.ImageUploadView;
import com.welvenor.android.adio.adprocessing.navigation.AdEditNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdRenewNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdSubmitNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.photorecognition.CachedPhotoRecognitionRepository;
import com.welvenor.android.adio.adprocessing.photorecognition.PhotoRecognitionPresenter;
import com.welvenor.android.adio.adprocessing.photorecognition.SuggestedCategoriesRepository;
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsPresenter;
import com.welvenor.android.adio.adprocessing.products.ProductsPresenterImpl2;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.ResourceResponseParser;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.category.ScreenTracker;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.utils.ImageUploadController;
import com.welvenor.android.adio.utils.UiCallback;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

import static com.welvenor.android.adio.adprocessing.images.GalleryType.GROUND_PLAN_GALLERY;
import static com.welvenor.android.adio.adprocessing.images.GalleryType.MAIN_GALLERY;

@Module
public final class AdProcessModule {

    /**
     * Uploader for the main gallery: the unqualified AdImagesController resolves to
     * provideMainGallery, so this presenter works on MAIN_GALLERY images.
     */
    @Provides
    ImageUploadView provideImageUploader(final AdImagesController imagesController,
                                         final TrackingDispatcher trackingDispatcher,
                                         final ScreenTracker screenTracker,
                                         final AdProcessState adProcessState,
                                         final FormRepository formRepository) {
        return new ImageUploadPresenter(imagesController,
                trackingDispatcher,
                screenTracker,
                adProcessState,
                formRepository);
    }

    @Provides
    @Named("groundPlan")
    ImageUploadView provideGroundPlanImageUploader(@Named("groundPlan") final AdImagesController imagesController,
                                                   final TrackingDispatcher trackingDispatcher,
                                                   final ScreenTracker screenTracker,
                                                   final AdProcessState adProcessState,
                                                   final FormRepository formRepository) {
        return new ImageUploadPresenter(imagesController,
                trackingDispatcher,
                screenTracker,
                adProcessState,
                formRepository);
    }

    /**
     * Every unqualified injection of AdImagesController builds a new MAIN_GALLERY controller here.
     * That includes the navigators and the primaryImages of provideAdContext.
     */
    @Provides
    AdImagesController provideMainGallery(final ImageUploadController imageUploadController,
                                          final ResourceApi resourceApi) {
        return new AdImagesController(imageUploadController, resourceApi, MAIN_GALLERY);
    }

    @Provides
    @Named("groundPlan")
    AdImagesController provideGroundPlanGallery(@Named("ad") final ImageUploadController imageUploadController,
                                                final ResourceApi resourceApi) {
        return new AdImagesController(imageUploadController, resourceApi, GROUND_PLAN_GALLERY);
    }

    /**
     * Default ImageUploadController, consumed by provideMainGallery; a new one is built for each
     * request.
     */
    @Provides
    ImageUploadController provideResourceHelper(final ResourceApi adResourceApi) {
        return new ImageUploadController(adResourceApi);
    }

    /**
     * Within this module, only provideGroundPlanGallery uses this qualified twin. Removing the
     * qualifier would leave two bindings for one key, and the graph would not compile.
     */
    @Provides
    @Named("ad")
    ImageUploadController provideAdResourceHelper(final ResourceApi adResourceApi) {
        return new ImageUploadController(adResourceApi);
    }

    /**
     * CategoriesRepository comes from provideCategoryApi below and AdProcessState from
     * provideAdContext. Both are built anew for this presenter.
     */
    @Provides
    CategoriesPresenter provideCategoryPresenter(final CategoriesRepository categoriesRepository,
                                                 final SessionManager sessionManager,
                                                 final TrackingDispatcher trackingDispatcher,
                                                 final AnalyticsTracker analyticsTracker,
                                                 final AdProcessState adProcessState) {
        return new CategoriesPresenterImpl(
                categoriesRepository,
                sessionManager,
                trackingDispatcher,
                analyticsTracker,
                adProcessState);
    }

    /**
     * Needs no dependencies; a new CategoryUnsupportedPresenterImpl is returned for each
     * injection.
     */
    @Provides
    CategoryUnsupportedPresenter provideCategoryMapper() {
        return new CategoryUnsupportedPresenterImpl();
    }


    /**
     * The NavigatorProvider argument pulls in all three navigators through provideAdProcessor.
     * Building a products presenter therefore also builds an AdSubmitNavigator, an AdEditNavigator
     * and an AdRenewNavigator, each with its own state and main gallery.
     */
    @Provides
    ProductsPresenter provideProductsController(final AdProcessState adProcessState,
                                                final ProductRepository productsApi,
                                                final NavigatorProvider navigatorProvider) {
        return new ProductsPresenterImpl2(adProcessState, productsApi, navigatorProvider);
    }

    /**
     * primaryImages and secondaryImages share one type; the qualifier on secondaryImages selects the
     * ground-plan gallery. Keep primaryImages ahead of secondaryImages in the call below.
     */
    @Provides
    FormPresenter provideFormPresenter(final AdProcessState adProcessState,
                                       final NavigatorProvider navigatorProvider,
                                       final ResourceApi resourceApi,
                                       final FormRepository formRepository,
                                       final AdImagesController primaryImages,
                                       @Named("groundPlan") final AdImagesController secondaryImages,
                                       final Gson gson,
                                       final TrackingDispatcher trackingDispatcher,
                                       final RxBus rxBus,
                                       final ResourceResponseParser resourceResponseParser) {

        // Being unscoped, the two controllers passed here are separate instances from the pair
        // that provideAdContext placed in the adProcessState argument.
        return new AdFormPresenter(adProcessState, navigatorProvider, resourceApi,
                formRepository, primaryImages, secondaryImages, gson, trackingDispatcher,
                rxBus, resourceResponseParser);
    }

    /**
     * Combines the grouped navigators with a state for the activity-level presenter. AdFlowFactory
     * calls this method by name with arguments in this order, so a signature change must be
     * mirrored there.
     */
    @Provides
    AdProcessPresenter provideAdFlow(final NavigatorProvider processor,
                                     final AdProcessState adProcessState) {
        return new AdProcessPresenterImpl(processor, adProcessState);
    }

    /**
     * The three navigator types differ, so passing them to NavigatorProvider in another order
     * fails to compile rather than miswiring.
     */
    @Provides
    NavigatorProvider provideAdProcessor(final AdSubmitNavigator processor,
                                         final AdEditNavigator photoProcessor,
                                         final AdRenewNavigator detailsProcessor) {
        return new NavigatorProvider(processor, photoProcessor, detailsProcessor);
    }

    /**
     * Both repositories below wrap the injected ResourceApi, and each request builds a new
     * repository.
     */
    @Provides
    CategoriesRepository provideCategoryApi(final ResourceApi resourceApi) {
        return new CategoriesRepository(resourceApi);
    }

    @Provides
    FormRepository provideAdSubmitHelper(final ResourceApi resourceApi) {
        return new FormRepository(resourceApi);
    }

    /**
     * primaryImages resolves to provideMainGallery and secondaryImages to
     * provideGroundPlanGallery. Both share one type, so only the qualifier and the argument order
     * keep the ground-plan controller in the fourth constructor position. AdContextFactory calls
     * this method with its providers in the same order.
     */
    @Provides
    AdProcessState provideAdContext(final SessionManager session,
                                    final AdImagesController primaryImages,
                                    @Named("groundPlan") final AdImagesController secondaryImages,
                                    final UiCallback uiCallback) {
        // Every state built here starts in CONTEXT_AD_SUBMIT, whichever flow injects it. The user
        // id ("-1" for a user who is not logged in) is read once, when the state is created.
        return new AdProcessState(
                session.getUserId(),
                AdContext.CONTEXT_AD_SUBMIT,
                primaryImages, secondaryImages,
                uiCallback);
    }

    /**
     * Returns the AdSubmitNavigator. AdEditProcessorFactory calls this method by name, so a rename
     * or parameter change must be mirrored there.
     */
    @Provides
    AdSubmitNavigator provideAdEditProcessor(final AdProcessState adProcessState,
                                             final AdImagesController imagesController,
                                             final ProductsUseCase productsUseCase,
                                             final TrackingDispatcher trackingDispatcher,
                                             final PhotoRecognitionPresenter photoRecognitionPresenter,
                                             final SelectionTrackingRepository selectionTrackingRepository) {
        return new AdSubmitNavigator(
                adProcessState,
                imagesController,
                productsUseCase,
                trackingDispatcher,
                photoRecognitionPresenter,
                selectionTrackingRepository);
    }

    /**
     * Returns the AdEditNavigator and is called by AdProcessorFactory. The three navigator methods
     * take identical arguments, so each navigator gets a fresh state and a fresh MAIN_GALLERY
     * controller.
     */
    @Provides
    AdEditNavigator provideAdPhotoProcessor(final AdProcessState adProcessState,
                                            final AdImagesController imagesController,
                                            final ProductsUseCase productsUseCase,
                                            final TrackingDispatcher trackingDispatcher,
                                            final PhotoRecognitionPresenter photoRecognitionPresenter,
                                            final SelectionTrackingRepository selectionTrackingRepository) {
        return new AdEditNavigator(adProcessState,
                imagesController,
                productsUseCase,
                trackingDispatcher,
                photoRecognitionPresenter,
                selectionTrackingRepository);
    }

    /**
     * Returns the AdRenewNavigator and is called by AdDetailsProcessorFactory with arguments in
     * this same order.
     */
    @Provides
    AdRenewNavigator provideAdDetailsProcessor(final AdProcessState adProcessState,
                                               final AdImagesController imagesController,
                                               final ProductsUseCase productsUseCase,
                                               final TrackingDispatcher trackingDispatcher,
                                               final PhotoRecognitionPresenter photoRecognitionPresenter,
                                               final SelectionTrackingRepository selectionTrackingRepository) {
        return new AdRenewNavigator(adProcessState,
                imagesController,
                productsUseCase,
                trackingDispatcher,
                photoRecognitionPresenter,
                selectionTrackingRepository);
    }

    /**
     * Binds the SuggestedCategoriesRepository interface to CachedPhotoRecognitionRepository, built
     * on JSONResourceApi rather than the ResourceApi used elsewhere. Being unscoped, each
     * injection receives a new repository.
     */
    @Provides
    SuggestedCategoriesRepository provideRecognitionService(final JSONResourceApi jsonResourceApi) {
        return new CachedPhotoRecognitionRepository(jsonResourceApi);
    }

    /**
     * Each scheduler is read once, when the use case is built. The SchedulerProvider scheduler
     * goes first and the UiSchedulerProvider one second, matching the order of ProductsUseCase's
     * constructor.
     */
    @Provides
    ProductsUseCase provideProductsRepository(final SchedulerProvider schedulerProvider,
                                              final UiSchedulerProvider uiSchedulerProvider,
                                              final ProductRepository productRepository) {

        return new ProductsUseCase(schedulerProvider.getScheduler(), uiSchedulerProvider.getScheduler(), productRepository);
    }
}
