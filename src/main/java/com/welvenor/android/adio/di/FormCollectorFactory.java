package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.data.remote.FormCollector;
import com.welvenor.android.adio.service.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new FormCollector and resolves the ResourceApi provider again.
 */
public final class FormCollectorFactory implements Factory<FormCollector> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;

  public FormCollectorFactory(ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    // Checked only with assertions enabled. Otherwise a null argument fails later, in get().
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
  }

  @Override
  public FormCollector get() {
    return provideFormCollector();
  }

  public FormCollector provideFormCollector() {
    // A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFormCollector(resourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormCollector> create(
      ServiceModule module, Provider<ResourceApi> resourceApiProvider) {
    return new FormCollectorFactory(module, resourceApiProvider);
  }
}
