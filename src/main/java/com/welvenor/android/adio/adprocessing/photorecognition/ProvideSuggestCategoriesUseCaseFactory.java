/*
 * Produces a PhotoRecognitionPresenter by calling
 * PhotoRecognitionModule.provideSuggestCategoriesUseCase with a SuggestedCategoriesRepository, a
 * scheduler provider and a UI scheduler provider. Each get() reads the three providers afresh and
 * calls the module again. A null result is turned into a NullPointerException rather than
 * returned.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSuggestCategoriesUseCaseFactory implements Factory<PhotoRecognitionPresenter> {
    private final PhotoRecognitionModule module;

    private final Provider<SuggestedCategoriesRepository> repositoryProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<UiSchedulerProvider> uiSchedulerProvider;

    /**
     * Each assert is checked only when assertions are enabled, so null providers are not always
     * caught here.
     */
    public ProvideSuggestCategoriesUseCaseFactory(
            PhotoRecognitionModule module,
            Provider<SuggestedCategoriesRepository> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UiSchedulerProvider> uiSchedulerProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert uiSchedulerProvider != null;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    /**
     * Delegates to provideSuggestCategoriesUseCase(), so both entry points behave the same.
     */
    @Override
    public PhotoRecognitionPresenter get() {
        return provideSuggestCategoriesUseCase();
    }

    public PhotoRecognitionPresenter provideSuggestCategoriesUseCase() {
        // Preconditions.checkNotNull enforces that the module method never hands back null.
        return Preconditions.checkNotNull(
                module.provideSuggestCategoriesUseCase(
                        repositoryProvider.get(), schedulerProvider.get(), uiSchedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor with identical arguments.
     */
    public static Factory<PhotoRecognitionPresenter> create(
            PhotoRecognitionModule module,
            Provider<SuggestedCategoriesRepository> repositoryProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UiSchedulerProvider> uiSchedulerProvider) {
        return new ProvideSuggestCategoriesUseCaseFactory(module, repositoryProvider, schedulerProvider, uiSchedulerProvider);
    }
}
