/*
 * Dagger module that supplies the presenter and its root-category use case. The use case built by
 * provideRootCategoriesUseCase is passed into providePresenter, along with the tracking dispatcher
 * and cache that the component takes from AppComponent.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.categories.CategoryRepository;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class CategorySelectModule {

    @Provides
    CategorySelectContract.Presenter providePresenter(
            final RootCategoriesUseCase useCase,
            final TrackingDispatcher actions,
            final CategoryMapCache cache) {
        return new CategorySelectPresenter(useCase, actions, cache);
    }

    @Provides
    RootCategoriesUseCase provideRootCategoriesUseCase(
            final CategoryRepository categoryRepository,
            final SchedulerProvider ioSchedulerProvider,
            final UiSchedulerProvider mainSchedulerProvider) {
        // The use case takes raw schedulers, so each provider is unwrapped here: the first as the
        // io scheduler, the UI provider's as the main one.
        return new RootCategoriesUseCase(categoryRepository, ioSchedulerProvider.getScheduler(), mainSchedulerProvider.getScheduler());
    }
}
