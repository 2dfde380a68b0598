/*
 * Builds the submit-review use case on demand. It asks its three providers for the resource API
 * and the two scheduler providers, then hands them to the module. Nothing is cached, so every
 * get() yields a fresh use case. A null result from the module is turned into a
 * NullPointerException.
 */
package com.welvenor.android.adio.adprocessing.review;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewInteractorFactory implements Factory<SubmitReviewUseCase> {
  private final ReviewModule module;

  private final Provider<JSONResourceApi> apiProvider;

  private final Provider<SchedulerProvider> firstDependencyProvider;

  private final Provider<UiSchedulerProvider> secondDependencyProvider;

  public ReviewInteractorFactory(ReviewModule module, Provider<JSONResourceApi> apiProvider, Provider<SchedulerProvider> firstDependencyProvider, Provider<UiSchedulerProvider> secondDependencyProvider) {
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert firstDependencyProvider != null;
    this.firstDependencyProvider = firstDependencyProvider;
    assert secondDependencyProvider != null;
    this.secondDependencyProvider = secondDependencyProvider;
  }

  @Override
  public SubmitReviewUseCase get() {
    // The argument order follows provideInteractor: the API first, then the SchedulerProvider,
    // then the UiSchedulerProvider. All three providers are asked in that order on every call.
    return Preconditions.checkNotNull(
        module.provideInteractor(apiProvider.get(), firstDependencyProvider.get(), secondDependencyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubmitReviewUseCase> create(ReviewModule module, Provider<JSONResourceApi> apiProvider, Provider<SchedulerProvider> firstDependencyProvider, Provider<UiSchedulerProvider> secondDependencyProvider) {
    return new ReviewInteractorFactory(module, apiProvider, firstDependencyProvider, secondDependencyProvider);
  }
}
