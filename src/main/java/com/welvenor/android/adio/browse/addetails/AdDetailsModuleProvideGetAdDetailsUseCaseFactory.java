/*
 * Dagger factory that creates a GetAdDetailsUseCase by passing the SchedulerProvider and
 * UiSchedulerProvider to the module. Nothing is cached, so each get builds a new use case.
 */
package com.welvenor.android.adio.browse.addetails;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailsModuleProvideGetAdDetailsUseCaseFactory implements Factory<GetAdDetailsUseCase> {
  private final AdDetailsModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UiSchedulerProvider> uiSchedulerProvider;

  public AdDetailsModuleProvideGetAdDetailsUseCaseFactory(AdDetailsModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider) {  
    assert module != null;
    this.module = module;
    // Asserts run only with assertions enabled; otherwise a null provider surfaces at the first
    // get.
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public GetAdDetailsUseCase get() {  
    return provideGetAdDetailsUseCase();
  }

  public GetAdDetailsUseCase provideGetAdDetailsUseCase() {  
    // Arguments are evaluated left to right, SchedulerProvider first and then UiSchedulerProvider,
    // and the module receives these provider objects themselves; a null use case throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGetAdDetailsUseCase(schedulerProvider.get(), uiSchedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetAdDetailsUseCase> create(AdDetailsModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider) {  
    return new AdDetailsModuleProvideGetAdDetailsUseCaseFactory(module, schedulerProvider, uiSchedulerProvider);
  }
}
