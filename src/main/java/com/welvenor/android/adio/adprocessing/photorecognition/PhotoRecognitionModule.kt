/*
 * A Dagger module that builds the photo recognition objects. It supplies the contract presenter
 * from the images controller, process state, tracking dispatcher and navigator provider. It also
 * builds a PhotoRecognitionPresenter from the suggested categories repository, and a
 * SelectionTrackingRepository over the JSON API. The last two each take a work scheduler from
 * SchedulerProvider and a result scheduler from UiSchedulerProvider. No method carries a scope
 * annotation, so each injection gets a new instance.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import com.welvenor.android.adio.adprocessing.AdProcessState
import com.welvenor.android.adio.adprocessing.images.AdImagesController
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider
import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository
import com.welvenor.android.adio.category.TrackingDispatcher
import com.welvenor.android.adio.common.scheduler.SchedulerProvider
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider
import com.welvenor.android.adio.service.JSONResourceApi
import dagger.Module
import dagger.Provides

@Module
class PhotoRecognitionModule {

    /**
     * The contract presenter is implemented by PhotoRecognitionPresenter2, while the class named
     * PhotoRecognitionPresenter is provided separately below.
     */
    @Provides
    fun providePresenter(
        imagesController: AdImagesController,
        adProcessContext: AdProcessState,
        sherlock: TrackingDispatcher,
        adNavigatorProvider: NavigatorProvider
    ): PhotoRecognitionContract.PhotoRecognitionPresenter =
        PhotoRecognitionPresenter2(
            imagesController,
            adProcessContext,
            sherlock,
            adNavigatorProvider
        )

    /**
     * The constructor order is the repository, then the background scheduler, then the UI
     * scheduler, and swapping the two schedulers would compile without error.
     */
    @Provides
    fun provideSuggestCategoriesUseCase(
        photoRecognitionRepository: SuggestedCategoriesRepository,
        executionThread: SchedulerProvider,
        postExecutionThread: UiSchedulerProvider
    ): PhotoRecognitionPresenter = PhotoRecognitionPresenter(
        photoRecognitionRepository,
        executionThread.scheduler,
        postExecutionThread.scheduler
    )

    /**
     * It takes the same scheduler pair as the presenter above, in the same order.
     */
    @Provides
    fun provideCategoryRepository(
        resourceApi: JSONResourceApi,
        executionThread: SchedulerProvider,
        postExecutionThread: UiSchedulerProvider
    ): SelectionTrackingRepository = SelectionTrackingRepository(
        resourceApi,
        executionThread.scheduler,
        postExecutionThread.scheduler
    )
}
