/*
 * Supplies FormDetailsLoader instances for the AdResults dependency graph. Each get() pulls a
 * FormLoader, a SchedulerProvider and a UiSchedulerProvider from their providers, passes them to
 * AdResultsModule.provideBrowseState, and rejects a null result. The factory holds no instance
 * itself, so each call invokes the module again.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.FormDetailsLoader;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.forms.model.FormLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrowseServiceFactory implements Factory<FormDetailsLoader> {
  private final AdResultsModule module;

  private final Provider<FormLoader> formsProvider;

  private final Provider<SchedulerProvider> storageProvider;

  private final Provider<UiSchedulerProvider> sessionProvider;

  public BrowseServiceFactory(
      AdResultsModule module,
      Provider<FormLoader> formsProvider,
      Provider<SchedulerProvider> storageProvider,
      Provider<UiSchedulerProvider> sessionProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // and only fail later inside get().
    assert module != null;
    this.module = module;
    assert formsProvider != null;
    this.formsProvider = formsProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FormDetailsLoader get() {
    // The three providers are asked for fresh values on every call, and a null from the module
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideBrowseState(
            formsProvider.get(), storageProvider.get(), sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static Factory<FormDetailsLoader> create(
      AdResultsModule module,
      Provider<FormLoader> formsProvider,
      Provider<SchedulerProvider> storageProvider,
      Provider<UiSchedulerProvider> sessionProvider) {
    return new BrowseServiceFactory(module, formsProvider, storageProvider, sessionProvider);
  }
}
