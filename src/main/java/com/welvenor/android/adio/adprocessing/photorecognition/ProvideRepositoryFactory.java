/*
 * Supplies a SelectionTrackingRepository by passing the JSONResourceApi, the background scheduler
 * provider and the UI scheduler provider to PhotoRecognitionModule.provideCategoryRepository. On
 * each get() it reads all three providers and calls the module again, so the repository is shared
 * only if the module or the providers make it so. A null result from the module is rejected.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import com.welvenor.android.adio.adprocessing.photorecognition.selectiontracking.SelectionTrackingRepository;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<SelectionTrackingRepository> {
    private final PhotoRecognitionModule module;

    private final Provider<JSONResourceApi> jsonResourceApiProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<UiSchedulerProvider> uiSchedulerProvider;

    public ProvideRepositoryFactory(
            PhotoRecognitionModule module,
            Provider<JSONResourceApi> jsonResourceApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UiSchedulerProvider> uiSchedulerProvider) {
        assert module != null;
        this.module = module;
        assert jsonResourceApiProvider != null;
        this.jsonResourceApiProvider = jsonResourceApiProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert uiSchedulerProvider != null;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    /**
     * Provider entry point; it delegates to provideRepository().
     */
    @Override
    public SelectionTrackingRepository get() {
        return provideRepository();
    }

    /**
     * Arguments are read in the order api, scheduler, UI scheduler, matching the module method's
     * parameters. A null return throws a NullPointerException with the message shown.
     */
    public SelectionTrackingRepository provideRepository() {
        return Preconditions.checkNotNull(
                module.provideCategoryRepository(
                        jsonResourceApiProvider.get(), schedulerProvider.get(), uiSchedulerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that takes the same arguments as the constructor.
     */
    public static Factory<SelectionTrackingRepository> create(
            PhotoRecognitionModule module,
            Provider<JSONResourceApi> jsonResourceApiProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UiSchedulerProvider> uiSchedulerProvider) {
        return new ProvideRepositoryFactory(
                module, jsonResourceApiProvider, schedulerProvider, uiSchedulerProvider);
    }
}
