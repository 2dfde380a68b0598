/*
 * Supplies the ToggleChoiceRepository binding. ServiceModule.provideFormCollector builds a
 * LocationChoiceRepository around a ResourceApi, so that class is what injected callers receive.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.model.choice.ToggleChoiceRepository;
import com.welvenor.android.adio.service.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new ToggleChoiceRepository and resolves the ResourceApi provider again.
 */
public final class FormCollectorFactory implements Factory<ToggleChoiceRepository> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;

  /**
   * Asserts run only when assertions are enabled, so otherwise a null provider surfaces at the
   * first get().
   */
  public FormCollectorFactory(ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
  }

  @Override
  public ToggleChoiceRepository get() {
    return provideFormCollector();
  }

  public ToggleChoiceRepository provideFormCollector() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFormCollector(resourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToggleChoiceRepository> create(
      ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    return new FormCollectorFactory(module, resourceApiProvider);
  }
}
