/*
 * Builds the FormLoader binding. get() gathers a BrowseFormResourceApi, a SessionManager, a
 * FormBuilder and a Preference<String>, and ServiceModule.provideFormRepository builds a
 * FormLoaderImpl from them. The SessionManager here is the user-package class that
 * SessionStoreFactory produces, not the auth-package class with the same simple name.
 * SearchProviderFactory takes a FormLoader, the type this factory produces, as its first input.
 */
package com.welvenor.android.adio.di;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.forms.model.FormLoader;
import com.welvenor.android.adio.forms.builder.FormBuilder;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormProviderFactory implements Factory<FormLoader> {
  private final ServiceModule module;
  private final Provider<BrowseFormResourceApi> browseFormResourceApiProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<FormBuilder> formBuilderProvider;
  /**
   * The search-placeholder preference, where the loader keeps the search term.
   */
  private final Provider<Preference<String>> settingsProvider;

  public FormProviderFactory(
      ServiceModule module,
      Provider<BrowseFormResourceApi> browseFormResourceApiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FormBuilder> formBuilderProvider,
      Provider<Preference<String>> settingsProvider) {
    // Asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert browseFormResourceApiProvider != null;
    this.browseFormResourceApiProvider = browseFormResourceApiProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert formBuilderProvider != null;
    this.formBuilderProvider = formBuilderProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FormLoader get() {
    return provideFormRepository();
  }

  public FormLoader provideFormRepository() {
    // Providers are read in argument order: form API, session manager, form builder, then the
    // preference. The module swaps the first two when it calls the FormLoaderImpl constructor, and
    // a null result throws with this message.
    return Preconditions.checkNotNull(
        module.provideFormRepository(
            browseFormResourceApiProvider.get(),
            sessionManagerProvider.get(),
            formBuilderProvider.get(),
            settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the Factory interface.
   */
  public static Factory<FormLoader> create(
      ServiceModule module,
      Provider<BrowseFormResourceApi> browseFormResourceApiProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FormBuilder> formBuilderProvider,
      Provider<Preference<String>> settingsProvider) {
    return new FormProviderFactory(
        module,
        browseFormResourceApiProvider,
        sessionManagerProvider,
        formBuilderProvider,
        settingsProvider);
  }
}
