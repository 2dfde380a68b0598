/*
 * Turns a ResourceApi into a FormRepository by delegating to
 * AdProcessModule.provideAdSubmitHelper, resolving the provider afresh each time get() is called.
 * No instance is kept here, so repeated get() calls return whatever the module builds on each
 * call.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.forms.FormRepository;
import com.welvenor.android.adio.service.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormDefinitionsFactory implements Factory<FormRepository> {
  private final AdProcessModule module;

  private final Provider<ResourceApi> resourceApi;

  public FormDefinitionsFactory(AdProcessModule module, Provider<ResourceApi> resourceApi) {
    assert module != null;
    this.module = module;
    assert resourceApi != null;
    this.resourceApi = resourceApi;
  }

  @Override
  public FormRepository get() {
    return provideFormDefinitions();
  }

  public FormRepository provideFormDefinitions() {
    // A null from provideAdSubmitHelper is turned into a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(module.provideAdSubmitHelper(resourceApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormRepository> create(AdProcessModule module,
      Provider<ResourceApi> resourceApi) {
    return new FormDefinitionsFactory(module, resourceApi);
  }
}
