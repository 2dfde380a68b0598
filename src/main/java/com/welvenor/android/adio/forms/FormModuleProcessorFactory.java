/*
 * Dagger factory for FormUseCase. Each provide resolves a SchedulerProvider, a UiSchedulerProvider
 * and a FormRepository2, in that order, and passes them to FormModule.provideGetFormUseCase. get
 * delegates to provide, and create is a static shorthand for the constructor.
 */
package com.welvenor.android.adio.forms;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import javax.inject.Provider;

public final class FormModuleProcessorFactory implements dagger.internal.Factory<FormUseCase> {
  private final FormModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UiSchedulerProvider> uiSchedulerProvider;

  private final Provider<FormRepository2> formRepositoryProvider;

  public FormModuleProcessorFactory(
      FormModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider,
      Provider<FormRepository2> formRepositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later,
    // inside provide.
    assert module != null;
    this.module = module;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert formRepositoryProvider != null;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormUseCase get() {
    return provide();
  }

  public FormUseCase provide() {
    // The providers are read fresh on each call, so their scoping decides whether instances are
    // shared. A null result from the module throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGetFormUseCase(
            schedulerProvider.get(), uiSchedulerProvider.get(), formRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FormUseCase> create(
      FormModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider,
      Provider<FormRepository2> formRepositoryProvider) {
    return new FormModuleProcessorFactory(
        module, schedulerProvider, uiSchedulerProvider, formRepositoryProvider);
  }
}
