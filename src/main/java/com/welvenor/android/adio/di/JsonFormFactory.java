/*
 * Supplies ChoiceRepository through ServiceModule.provideJsonForm, which wraps the JSONResourceApi
 * in a JsonChoiceRepository, the class behind the injected interface.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.model.choice.ChoiceRepository;
import com.welvenor.android.adio.service.JSONResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() builds a new ChoiceRepository and fetches JSONResourceApi from its provider again.
 */
public final class JsonFormFactory implements Factory<ChoiceRepository> {
  private final ServiceModule module;
  private final Provider<JSONResourceApi> jsonResourceApiProvider;

  /**
   * Asserts run only with assertions enabled; otherwise a null provider fails on the first get().
   */
  public JsonFormFactory(ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    assert module != null;
    this.module = module;
    assert jsonResourceApiProvider != null;
    this.jsonResourceApiProvider = jsonResourceApiProvider;
  }

  @Override
  public ChoiceRepository get() {
    return provideJsonForm();
  }

  public ChoiceRepository provideJsonForm() {
    // A null module result becomes a NullPointerException with this message. The shown module
    // method builds a new repository each time.
    return Preconditions.checkNotNull(
        module.provideJsonForm(jsonResourceApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChoiceRepository> create(
      ServiceModule module, Provider<JSONResourceApi> jsonResourceApiProvider) {
    return new JsonFormFactory(module, jsonResourceApiProvider);
  }
}
