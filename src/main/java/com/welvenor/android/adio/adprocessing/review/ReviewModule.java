/*
 * Supplies the review presenter and its use case. The use case receives concrete schedulers, taken
 * from the two scheduler providers at the moment it is created, not the providers themselves.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.Module;
import dagger.Provides;

@Module
class ReviewModule {

    @Provides
    ReviewContract.Presenter providePresenter(final SubmitReviewUseCase interactor) {
        return new ReviewPresenterImpl(interactor);
    }

    @Provides
    SubmitReviewUseCase provideInteractor(final JSONResourceApi resourceApi,
            final SchedulerProvider schedulerProvider,
            final UiSchedulerProvider uiSchedulerProvider) {
        return new SubmitReviewUseCase(resourceApi, schedulerProvider.getScheduler(),
                uiSchedulerProvider.getScheduler());
    }
}
