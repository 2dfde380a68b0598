package com.welvenor.android.adio.forms;

import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import javax.inject.Provider;

/**
 * Supplies FormUseCase from FormModule. Arguments go as SchedulerProvider, UiSchedulerProvider,
 * then FormRepository2, and this order must stay in step with provideGetFormUseCase.
 */
public final class FormModuleProcessorFactory implements dagger.a.b_2<FormUseCase> {
  private final FormModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UiSchedulerProvider> uiSchedulerProvider;

  private final Provider<FormRepository2> formRepositoryProvider;

  public FormModuleProcessorFactory(
      FormModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider,
      Provider<FormRepository2> formRepositoryProvider) {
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
    return dagger.a.d_2.a(
        module.provideGetFormUseCase(
            schedulerProvider.get(), uiSchedulerProvider.get(), formRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.a.b_2<FormUseCase> create(
      FormModule module,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UiSchedulerProvider> uiSchedulerProvider,
      Provider<FormRepository2> formRepositoryProvider) {
    return new FormModuleProcessorFactory(
        module, schedulerProvider, uiSchedulerProvider, formRepositoryProvider);
  }
}
