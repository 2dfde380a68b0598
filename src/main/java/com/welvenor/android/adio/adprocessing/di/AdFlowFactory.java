/*
 * Supplies the AdProcessPresenter by passing a NavigatorProvider and an AdProcessState, each
 * resolved on every get(), to AdProcessModule.provideAdFlow. A null result is turned into a
 * NullPointerException.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessPresenter;
import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdFlowFactory implements Factory<AdProcessPresenter> {
  private final AdProcessModule module;

  private final Provider<NavigatorProvider> processorProvider;

  private final Provider<AdProcessState> contextProvider;

  public AdFlowFactory(
      AdProcessModule module,
      Provider<NavigatorProvider> processorProvider,
      Provider<AdProcessState> contextProvider) {
    assert module != null;
    this.module = module;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdProcessPresenter get() {
    // processorProvider is resolved before contextProvider. Unless the providers share a cached
    // instance, the presenter's state is a different AdProcessState from those held by the
    // navigators inside the NavigatorProvider.
    return Preconditions.checkNotNull(
        module.provideAdFlow(processorProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdProcessPresenter> create(
      AdProcessModule module,
      Provider<NavigatorProvider> processorProvider,
      Provider<AdProcessState> contextProvider) {
    return new AdFlowFactory(module, processorProvider, contextProvider);
  }
}
